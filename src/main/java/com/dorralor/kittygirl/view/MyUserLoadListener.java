/*
 * Callback for loading the profile shown on the space screen: success stores the user, refreshes
 * the header and records a visit for that user; failure shows a toast and closes the screen.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.MyUser;

import fast.library.util.AppUtil;

class MyUserLoadListener implements ResultCallback<MyUser> {

    final SpaceActivity activity;

    MyUserLoadListener(SpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyUser user, int code) {
        activity.user = user;
        activity.refreshUserInfo();
        UserApi.recordVisit(activity.user);
    }

    @Override
    public void onFailure(Exception e, int code) {
        AppUtil.showToast("加载数据失败");
        activity.finish();
    }
}
