/*
 * Third-party sign-in screen for QQ and WeChat. A button click goes through authorize to the share
 * helper, and the returned UMShareAPI is kept so onActivityResult can forward results to it.
 * ThirdLoginCallback then drives the flow: signUpThirdUser creates an account from the platform
 * profile, and SignUpDoneCallback, onThirdLoginUser, onLoginFailed and waitAndGoHome handle the
 * outcomes. Progress is shown by a dialog and by an optional loadingPopup, and both are dismissed
 * before the screen closes or reports failure.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import cn.brarelix.mmbeauty.R;
import cn.brarelix.mmbeauty.binding.LoginBinding;

import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.TimeTracker;
import com.share.library.ThirdUserInfo;
import com.share.library.UmengShareHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fast.library.manager.ThreadPoolHolder;
import fast.library.util.AppUtil;
import fast.library.util.StringUtil;

public class LoginActivity extends BaseActivity {
     PopupWindow loadingPopup;
    private LoginBinding binding;
    private UMShareAPI shareApi;
    /**
     * Password given to every account created from a third-party profile, whose platform uid
     * becomes the username.
     */
    final String defaultPassword = "111111";

    /**
     * Blank uids are ignored; otherwise a PortraitUploadTask for the user runs on the shared
     * thread pool, off the main thread.
     */
    void onThirdLoginUser(String uid, MyUser user) {
        if(!StringUtil.isBlank(uid)) {
            ThreadPoolHolder.getPool().execute(new PortraitUploadTask(this, uid, user));
        }
    }

    /**
     * When logged out, starts this screen for a result with request code 5001 and returns false.
     * MainActivity treats that same code by reselecting its previous tab.
     */
    public static<T> boolean checkLoggedIn(T t) {
        if (UserApi.isLoggedIn()) {
            return true;
        }
        else {
            startActivityForResultCompat(t, LoginActivity.class, 5001);
            return false;
        }
    }

    void signUpThirdUser(ThirdUserInfo userInfo){
        // Start mark that waitAndGoHome reads later to measure how long the loading state has
        // lasted.
        TimeTracker.markStart(tag);
        DialogUtils.showProgressDialog(null, getSupportFragmentManager());
        final String uid = userInfo.getUid();
        MyUser user = new MyUser();
        user.setUsername(uid);
        user.setPassword(defaultPassword);
        user.setNickName(userInfo.getNickname());
        user.setDeviceId(UserApi.getDeviceId());
        // Stores the push client id for this device alongside the device id.
        user.setClientId(com.igexin.sdk.PushManager.getInstance().getClientid(getApplicationContext()));
        user.put("province", userInfo.getProvince());
        user.put("city", userInfo.getCity());
        user.setPortrait(userInfo.getPortrait());
        user.put("platform", userInfo.getPlatform());
        user.put("real", true);
        // Asks the save to fetch server values back into user, so the callback sees the stored
        // state.
        user.setFetchWhenSave(true);
        user.signUpInBackground(new SignUpDoneCallback(this, uid, userInfo, user));
    }

    public void authorize(SHARE_MEDIA type, View v){
        // The returned API handle is kept because onActivityResult forwards results to it;
        // authorize must run before any result arrives.
        shareApi = UmengShareHelper.authorize(this, type, new ThirdLoginCallback(this, v));
    }

    void onLoginFailed() {
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
        DialogUtils.dismissProgressDialog();
        AppUtil.showToast("登录失败,请稍后再试");
    }

    /**
     * Keeps the loading state up for at least three seconds. For example, 1200 ms elapsed posts
     * GoToMainTask after 1800 ms, while 3500 ms elapsed goes home at once.
     */
    void waitAndGoHome() {
        DialogUtils.dismissProgressDialog();
        long elapsed = TimeTracker.elapsedSince(tag);
        if(elapsed < 3000l) {
            AppUtil.postDelayed(new GoToMainTask(this), 3000l - elapsed);
        }
        else {
            goToMain();
        }
    }

    /**
     * Finishes login and starts MainActivity as the root of a cleared task, so Back from the main
     * screen cannot return here.
     */
    void goToMain() {
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
        finish();
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Click handlers bound from the layout, one for each platform.
     */
    public void onClickQQLogin(View v) {
        authorize(SHARE_MEDIA.QQ, v);
    }

    public void onClickWXLogin(View v) {
        authorize(SHARE_MEDIA.WEIXIN, v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

}
