/*
 * Callback for the query of whether this user is already followed: success, even with an empty
 * list, relabels the follow button as followed and hides it, while failure shows the button.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.MyUser;

import java.util.List;

class FollowStateListener implements ResultCallback<List<MyUser>> {

    final SpaceActivity activity;

    FollowStateListener(SpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e, int code) {
        activity.followButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(List<MyUser> myUsers, int code) {
        activity.followButton.setText("已关注");
        activity.followButton.setVisibility(View.GONE);
    }
}
