/*
 * Reacts to the third-party user info lookup started from LoginActivity. Code 1 either shows a
 * forbid popup or shows a welcome popup and signs the user up. Code 0 shows a failure toast, and
 * any other code is ignored.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

import com.share.library.ThirdUserInfo;
import com.share.library.UserInfoCallback;

import fast.library.util.AppUtil;
import com.dorralor.kittygirl.helper.PopupWindows;

class ThirdLoginCallback implements UserInfoCallback {

    final LoginActivity activity;

    final View view;

    ThirdLoginCallback(LoginActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onUserInfoResult(int code, ThirdUserInfo info) {
        switch (code) {
            case 1:
                // When getGender returns true, only the popup is shown and no sign-up happens.
                if (info.getGender()) {
                    PopupWindows.showForbidPopup(view);
                } else {
                    // The popup is stored on the activity as loadingPopup so LoginActivity can
                    // reach it after sign-up starts.
                    activity.loadingPopup = PopupWindows.showWelcomePopup(view);
                    activity.signUpThirdUser(info);
                }
                break;
            case 0:
                AppUtil.showToast("登录失败,请稍后再试");
                break;
        }
    }

}
