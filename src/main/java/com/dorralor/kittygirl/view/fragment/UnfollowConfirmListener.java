/*
 * Confirm handler for MyFolloweeFragment's unfollow dialog; it carries the user chosen when the
 * dialog was built, so confirming acts on exactly that user.
 */
package com.dorralor.kittygirl.view.fragment;

import android.support.v4.app.DialogFragment;

import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.helper.DialogCallback;

/**
 * 取消关注确认Callback
 */
class UnfollowConfirmListener implements DialogCallback {
    final MyFolloweeFragment fragment;
    final MyUser user;

    UnfollowConfirmListener(MyFolloweeFragment fragment, MyUser user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onConfirmed(DialogFragment dialog) {
        // Starts the unfollow for this user, then dismisses the confirmation dialog.
        fragment.unfollow(user);
        dialog.dismiss();
    }
}
