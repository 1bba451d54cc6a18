/*
 * Finishes the fallback login that SignUpDoneCallback starts when signing up a third-party account
 * fails with code 202 or 203. On success it stores the username and the fixed password in
 * PrefStore and sends the LoginActivity home. On failure it reports a failed login.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.PrefStore;
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.MyUser;

import fast.library.util.Logger;

class AutoLoginCallback implements ResultCallback<MyUser> {

    final SignUpDoneCallback signUpCallback;

    AutoLoginCallback(SignUpDoneCallback signUpDoneCallback) {
        this.signUpCallback = signUpDoneCallback;
    }


    @Override
    public void onSuccess(MyUser result, int from) {
        Logger.error(signUpCallback.activity.tag, "登录 ok  ");
        // Writes the same two keys the sign-up success path writes, so both paths leave PrefStore
        // in the same state.
        PrefStore.put("username", signUpCallback.username);
        PrefStore.put("psw", "111111");
        signUpCallback.activity.waitAndGoHome();

    }

    @Override
    public void onFailure(Exception e, int from) {
        signUpCallback.activity.onLoginFailed();
    }
}
