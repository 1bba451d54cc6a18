/*
 * Handles the result of a username and password login from Login2Activity. Both outcomes dismiss
 * the progress dialog first. Success opens MainActivity, while failure is reported according to
 * the code passed in as from.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.helper.DialogUtils;

import fast.library.util.AppUtil;

class LoginCallback implements ResultCallback<MyUser> {
    final Login2Activity activity;

    LoginCallback(Login2Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(MyUser result, int from) {

        DialogUtils.dismissProgressDialog();
        activity.finish();
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from MainActivity does
        // not return to the login screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

    }

    @Override
    public void onFailure(Exception e, int from) {

        DialogUtils.dismissProgressDialog();
        // Only code 211 is shown on the username field itself and focuses it; 210 and every other
        // code end in a toast.
        switch (from) {

            case 210:
                AppUtil.showToast("用户名密码不匹配");
                break;
            case 211:
                activity.usernameInput.setError("用户名不存在");
                activity.usernameInput.requestFocus();
                break;
            default:
                AppUtil.showToast("登录失败");
        }
    }
}
