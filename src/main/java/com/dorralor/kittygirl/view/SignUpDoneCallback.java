/*
 * Completes sign-up of a third-party account with the given username and the fixed password
 * 111111. On success it stores the credentials, sends LoginActivity home and hands the third-party
 * portrait with the new user to onThirdLoginUser. On code 202 or 203 it logs in with the same
 * credentials through UserApi and AutoLoginCallback. Any other error reports a failed login.
 */
package com.dorralor.kittygirl.view;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SignUpCallback;
import com.dorralor.kittygirl.api.PrefStore;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.MyUser;
import com.share.library.ThirdUserInfo;

import fast.library.util.Logger;

class SignUpDoneCallback extends SignUpCallback {

    final LoginActivity activity;

    final String username;

    final ThirdUserInfo info;

    final MyUser user;

    SignUpDoneCallback(LoginActivity activity, String username, ThirdUserInfo info, MyUser user) {
        this.activity = activity;
        this.username = username;
        this.info = info;
        this.user = user;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            Logger.error(activity.tag, "注册 ok  ");
            PrefStore.put("username", username);
            PrefStore.put("psw", "111111");
            activity.waitAndGoHome();
            activity.onThirdLoginUser(info.getPortrait(), user);
        } else {
            Logger.error(activity.tag, " 注册  failed   code=" + e.getCode() + "------" + e.getLocalizedMessage());

            switch (e.getCode()) {
                // account already exists: log in with it instead
                case 202:
                case 203:
                    // This password must match the one used at sign-up, or the fallback login
                    // cannot succeed for accounts created on this path.
                    UserApi.login(username, "111111", new AutoLoginCallback(this));
                    break;
                default:
                    activity.onLoginFailed();
                    break;
            }

            // Printed for every error code, after the branch above has run.
            e.printStackTrace();

        }
    }


}
