/*
 * Login callback for the welcome screen; both success and failure log the outcome and enter the
 * main screen, so a failed login does not block startup.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.MyUser;
import fast.library.util.Logger;

class WelcomeLoginListener implements ResultCallback<MyUser> {
    final WelcomeActivity activity;

    WelcomeLoginListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyUser myUser, int flag) {
        Logger.error("WelcomeActivity", "  登录 成功 " + myUser);
        this.activity.enterMain();
    }

    @Override
    public void onFailure(Exception e, int flag) {
        Logger.error("WelcomeActivity", e + "  登录 失败 ");
        this.activity.enterMain();
    }
}
