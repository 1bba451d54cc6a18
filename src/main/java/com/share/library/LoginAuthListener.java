package com.share.library;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Login first authorizes, then asks for the profile; the profile step reports to
 * UserInfoCallback, and so does a failed or cancelled authorization.
 */
final class LoginAuthListener implements UMAuthListener {
    final UMShareAPI shareApi;
    final Activity activity;
    final UserInfoCallback callback;

    LoginAuthListener(UMShareAPI shareApi, Activity activity, UserInfoCallback callback) {
        this.shareApi = shareApi;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Log.e("loginSSO", "Authorize succeed action=" + action + " data " + data);
        shareApi.getPlatformInfo(activity, platform, new PlatformInfoListener(this));
    }

    /**
     * Authorization failure and cancel report status 0 with null, as the profile step does.
     */
    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
        Log.e("loginSSO", "Authorize fail action=" + action + " t " + throwable);
        callback.onUserInfoResult(0, null);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Log.e("loginSSO", "Authorize cancel action=" + action);
        callback.onUserInfoResult(0, null);
    }
}
