/*
 * Single-field editor for the user's nickname or signature, chosen by the KEY_FLAG extra. The flag
 * is also the request code, so the caller's onActivityResult can tell which field changed.
 * onCreate fills the field from KEY_TEXT, sets the title and a length cap, and attaches a
 * LengthLimitWatcher and an EditTextSubmitClickListener, both built with this activity.
 * saveNickName and saveSign write the new value to the current user and save it in the background
 * with a SaveFinishCallback.
 */
package com.dorralor.kittygirl.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.view.widget.NavigationBar;

import fast.library.util.AppUtil;

public class EditeTextActivity extends BaseActivity {
    int editFlag;
    EditText editText;
    int maxLength;

    /**
     * The flag is passed both as an extra and as the request code, so it has to be one of the two
     * edit flags or the screen closes itself.
     */
    public static void start(Activity activity, String originText, int flag){
        Intent intent = new Intent(activity, EditeTextActivity.class);
        intent.putExtra("KEY_FLAG", flag);
        intent.putExtra("KEY_TEXT", originText);
        activity.startActivityForResult(intent, flag);
    }

    /**
     * A null current user means the session has lapsed; a toast is shown and nothing is saved.
     */
    void saveNickName(String nick){
        MyUser currentUser = UserApi.getCurrentUser();
        if (currentUser == null) {
            AppUtil.showToast("登录已失效");
            return;
        }

        // The value is set on the user object before the background save, and SaveFinishCallback
        // handles the outcome.
        currentUser.setNickName(nick);
        currentUser.saveInBackground(new SaveFinishCallback(this));
    }

    void saveSign(String sign){
        MyUser currentUser = UserApi.getCurrentUser();
        if (currentUser == null) {
            AppUtil.showToast("登录已失效");
            return;
        }

        currentUser.setSign(sign);
        currentUser.saveInBackground(new SaveFinishCallback(this));

    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_editetext);
        NavigationBar nav = (NavigationBar) findViewById(R.id.navigation);
        nav.setDefaultBackListener(this);

        editText = (EditText)findViewById(R.id.edit);
        editFlag = getIntent().getIntExtra("KEY_FLAG", 0);
        editText.setText(getIntent().getStringExtra("KEY_TEXT"));
        // Caps are 11 characters for a nickname and 30 for a signature, held in maxLength for the
        // watcher added below. Any other flag finishes the screen before any listener is attached.
        switch (editFlag){
            case Constants.FLAG_EDIT_NICKNAME:
                nav.setLeftText("更改昵称");
                maxLength = 11;
                break;
            case Constants.FLAG_EDIT_SIGN:
                nav.setLeftText("更改签名");
                maxLength = 30;
                break;
            default:
                finish();
            return;
        }
        editText.addTextChangedListener(new LengthLimitWatcher(this));

        nav.setRightBtnOnClickListener(new EditTextSubmitClickListener(this));

    }

}
