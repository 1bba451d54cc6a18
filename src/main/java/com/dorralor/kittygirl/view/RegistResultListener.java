/*
 * Callback for the registration request: success closes the form, opens the portrait completion
 * screen and records two analytics events; failure turns the server code into a field error or a
 * toast.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import fast.library.analytics.AnalyticsUtil;
import fast.library.util.AppUtil;

class RegistResultListener implements ResultCallback<MyUser> {

    final RegistActivity activity;

    RegistResultListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyUser user, int code) {
        // The progress dialog is dismissed first on both paths.
        DialogUtils.dismissProgressDialog();
        activity.finish();
        final Intent intent = new Intent(activity.getApplicationContext(), CompletePortraitActivity.class);
        activity.startActivity(intent);
        MobclickAgent.onEvent(AppUtil.getContext(), "regist_success");
        AnalyticsUtil.trackEvent("注册-成功");
    }

    @Override
    public void onFailure(Exception e, int code) {
        DialogUtils.dismissProgressDialog();
        // Code 203 reports that the email is taken and 202 that the user name is taken; both
        // errors appear on the email field, which then takes focus. Any other code shows a general
        // failure toast.
        switch (code) {
            case 203:
                activity.emailField.setError("邮箱已被占用");
                activity.emailField.requestFocus();
                break;
            case 202:
                activity.emailField.setError("用户名已被占用");
                activity.emailField.requestFocus();
                break;
            default:
                AppUtil.showToast("注册失败");
                break;
        }
    }
}
