/*
 * Adapts the SDK's untyped GetCallback to a ResultCallback: done casts the fetched object to
 * MyUser, and onUserFetched reports success with 200 or failure with 500.
 */
package com.dorralor.kittygirl.api;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;
import com.dorralor.kittygirl.data.MyUser;

final class MyUserCallback extends GetCallback {
    final ResultCallback listener;

    MyUserCallback(ResultCallback listener) {
        this.listener = listener;
    }


    public void onUserFetched(MyUser user, AVException e) {
        if (e == null && user != null) {
            listener.onSuccess(user, 200);
        } else {
            // Also reached when no error occurred but no user came back, so e may be null.
            listener.onFailure(e, 500);
        }
    }

    @Override
    public void done(AVObject arg0, AVException arg1) {
        this.onUserFetched((MyUser) arg0, arg1);
    }
}
