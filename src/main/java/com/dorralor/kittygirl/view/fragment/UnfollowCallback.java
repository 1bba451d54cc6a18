package com.dorralor.kittygirl.view.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FollowCallback;
import com.dorralor.kittygirl.data.MyUser;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

/**
 * Receives the result of unfollowing one user for MyFolloweeFragment. A null exception means
 * success, and the user is then dropped from the fragment's followees list before the adapter is
 * told to redraw.
 */
class UnfollowCallback extends FollowCallback {
    final MyFolloweeFragment fragment;
    final MyUser user;

    UnfollowCallback(MyFolloweeFragment fragment, MyUser user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void done(AVObject object, AVException e) {
        if (e == null) {
            Logger.info(fragment.tag, "unfollow succeed.");
            fragment.followees.remove(user);
            fragment.adapter.notifyDataSetChanged();
        } else {
            // On failure the list is left as it was, and the user is asked to try again later.
            Logger.error(fragment.tag, "unfollow failed.");
            AppUtil.showToast("取消失败,请稍后再试");
        }

    }
}
