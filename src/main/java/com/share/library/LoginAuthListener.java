package com.share.library;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Login first authorizes, then asks for the profile; only the profile step reports to
 * UserInfoCallback.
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
     * Authorization failure and cancel are only logged; the callback is never invoked here.
     */
    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
        Log.e("loginSSO", "Authorize fail action=" + action + " t " + throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Log.e("loginSSO", "Authorize cancel action=" + action);
    }
}
