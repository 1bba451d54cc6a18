/*
 * Callback for a follow request from the space screen: both outcomes close the progress dialog and
 * show a toast, and success also hides the follow button so it cannot be pressed again.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.helper.DialogUtils;

import fast.library.util.AppUtil;

class FollowActionListener implements ResultCallback {

    final SpaceActivity activity;

    FollowActionListener(SpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e, int code) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showToast("关注失败!");
    }

    @Override
    public void onSuccess(Object result, int code) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showToast("关注成功");
        activity.followButton.setVisibility(View.GONE);
    }
}
