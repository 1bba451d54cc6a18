/*
 * Login form that takes a phone number and a password. attemptLogin clears old errors and checks
 * both fields. On failure it focuses the offending field; on success it shows a progress dialog,
 * hides the keyboard and calls UserApi.login with a LoginCallback built with this activity. The
 * register button opens RegistActivity for a result under request code 50002.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.KeyboardUtils;
import com.dorralor.kittygirl.helper.PhoneUtils;
import com.dorralor.kittygirl.view.widget.NavigationBar;

public class Login2Activity extends BaseActivity implements View.OnClickListener {

    private EditText passwordInput;
    EditText usernameInput;
    /**
     * Accepts any password of four or more characters.
     */
    private boolean isPasswordValid(String password) {
        return password.length() > 3;
    }

    private void attemptLogin() {

        usernameInput.setError(null);
        passwordInput.setError(null);

        String name = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        boolean cancel = false;
        View focusView = null;

        // The password is checked first and the username second, so when both fail, both fields
        // show errors and focus lands on the username field.
        if (!isPasswordValid(password)) {
            passwordInput.setError(getString(R.string.error_invalid_password));
            focusView = passwordInput;
            cancel = true;
        }

        if(TextUtils.isEmpty(name)) {
            usernameInput.setError(getString(R.string.error_null_username));
            focusView = usernameInput;
            cancel = true;
        }
        else if(!PhoneUtils.isPhoneNumber(name)) {
            usernameInput.setError(getString(R.string.error_invalid_email));
            focusView = usernameInput;
            cancel = true;
        }

        // focusView is non-null here whenever cancel is true, because every branch that sets
        // cancel also sets focusView.
        if (cancel) {
            focusView.requestFocus();
        } else {
            DialogUtils.showProgressDialog("正在登录", getSupportFragmentManager());
            KeyboardUtils.hideKeyboard(getApplicationContext(), passwordInput);
            UserApi.login(name, password, new LoginCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Click handler shared by the login and register buttons, which onCreate registers with
        // this activity.
        switch (v.getId()) {
            case R.id.login:
                attemptLogin();
                break;
            case R.id.regist:
                Intent intent = new Intent(getApplicationContext(), RegistActivity.class);
                startActivityForResult(intent, 50002);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_login);
        usernameInput = (EditText) findViewById(R.id.username);
        passwordInput = (EditText) findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.regist).setOnClickListener(this);

        NavigationBar navBar = (NavigationBar) findViewById(R.id.navigation);
        navBar.setDefaultBackListener(this);
    }

}
