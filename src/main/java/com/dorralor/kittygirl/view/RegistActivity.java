/*
 * Registration screen. It reads an account field, a password and a nickname, checks the first two
 * locally, and then shows a progress dialog and passes the trimmed values to UserApi.register with
 * a RegistResultListener. Tapping the portrait opens picture selection for one image. When that
 * picker returns, the first entry of the shared Constants.mSelectedImage list is sent to
 * ImageCropActivity. A successful crop stores the resulting path in croppedImagePath and sets
 * portraitCropFlag to 1. Pressing the editor action on the password field is handled by a
 * RegistEditorActionListener that wraps this activity.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.PhoneUtils;
import com.dorralor.kittygirl.helper.SelectPictureLauncher;
import com.dorralor.kittygirl.view.widget.NavigationBar;

import fast.library.analytics.AnalyticsUtil;
import fast.library.util.AppUtil;

import io.togoto.imagezoomcrop.ImageCropActivity;

public class RegistActivity extends BaseActivity implements View.OnClickListener {

    private String croppedImagePath;
    EditText emailField;

    private EditText passwordField;
    private EditText nicknameField;

    /**
     * Starts at 0 and becomes 1 only after a crop returns RESULT_OK.
     */
    volatile int portraitCropFlag;

    /**
     * Callers pass a trimmed string, so padding does not count: "  ab  " becomes "ab", whose
     * length 2 fails, and "abcd" passes.
     */
    private boolean isValidPassword(String password) {
        return password.length() > 3;
    }

    final void submitRegistration() {
        // Clears errors left by an earlier attempt. The nickname is never given an error, so it is
        // not cleared.
        emailField.setError(null);
        passwordField.setError(null);

        boolean cancel = false;
        View focusView = null;

        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        String nickName = nicknameField.getText().toString().trim();

        // A password shorter than four characters, an empty one included, is flagged.
        if (!isValidPassword(password)) {
            passwordField.setError(getString(R.string.error_invalid_password));
            focusView = passwordField;
            cancel = true;
        }

        // The account is checked after the password, so when both fail the last assignment wins
        // and focus goes to the account field. For example, an empty account with password "ab"
        // shows both errors and focuses the account field.
        if (TextUtils.isEmpty(email)) {
            emailField.setError(getString(R.string.error_null_username));
            focusView = emailField;
            cancel = true;
        } else if (!PhoneUtils.isPhoneNumber(email)) {
            emailField.setError(getString(R.string.error_invalid_email));
            focusView = emailField;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // The dialog is shown before the asynchronous call. The RegistResultListener built on
            // this activity receives the outcome.
            DialogUtils.showProgressDialog("正在注册", getSupportFragmentManager());
            UserApi.register(email, password, nickName, new RegistResultListener(this));
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The resultCode is not checked here. SelectPictureActivity sets result 2 in
            // onDestroy, and this branch relies only on the shared selection list being non-empty.
            case Constants.REQUESTCODE_OPEN_SELECTPIC:
                if (Constants.mSelectedImage.size() > 0) {
                    ImageCropActivity.start(this, Constants.mSelectedImage.get(0));
                }
                break;
            case Constants.REQUESTCODE_OPEN_CROPIMAGE:
                if (resultCode == RESULT_OK) {
                    // Read only on RESULT_OK, from the "KEY_CROP_IMAGE" extra that the crop screen
                    // returns.
                    croppedImagePath = data.getStringExtra("KEY_CROP_IMAGE");
                    Log.i(tag, "裁剪图片  >>>>>" + croppedImagePath);
                    portraitCropFlag = 1;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.portrait:
                // A limit of 1 means SelectPictureActivity hides its confirm button.
                SelectPictureLauncher.startSelectPicture(this, 1);
                break;
            case R.id.regist:
                submitRegistration();
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        emailField = (EditText) findViewById(R.id.email);
        nicknameField = (EditText) findViewById(R.id.nickname);
        passwordField = (EditText) findViewById(R.id.password);
        passwordField.setOnEditorActionListener(new RegistEditorActionListener(this));
        findViewById(R.id.portrait).setOnClickListener(this);
        findViewById(R.id.regist).setOnClickListener(this);
        ((NavigationBar) findViewById(R.id.navigation)).setDefaultBackListener(this);

        // The entry event is sent to two analytics trackers: the MobclickAgent event
        // "regist_enter" and the AnalyticsUtil event "注册-进入".
        com.umeng.analytics.MobclickAgent.onEvent(AppUtil.getContext(), "regist_enter");
        AnalyticsUtil.trackEvent("注册-进入");
    }

}
