/*
 * Turns the profile map returned after login into a ThirdUserInfo and reports it through the
 * callback held by the LoginAuthListener it was built with. Success reports status 1 with the
 * filled object, and error or cancel reports status 0 with null.
 */
package com.share.library;

import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class PlatformInfoListener implements UMAuthListener {

    final LoginAuthListener authListener;

    PlatformInfoListener(LoginAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Log.e("loginSSO", "getPlatformInfo   action=" + action + " data " + data);
        ThirdUserInfo info = new ThirdUserInfo();
        // Only QQ and WEIXIN are mapped. Any other platform falls to default and reports nothing,
        // so the callback is not called for it.
        switch (platform) {
            case QQ:
                info.setCity(data.get("city"));
                info.setProvince(data.get("province"));
                info.setPortrait(data.get("profile_image_url"));
                info.setNickname(data.get("screen_name"));
                info.setUid(data.get("openid"));
                // Gender is true only when the value equals "男". A missing key gives null, which
                // equals rejects, so it reads as false.
                info.setGender(("男".equals(data.get("gender"))));
                info.setPlatform("qq");
                authListener.callback.onUserInfoResult(1, info);
                break;
            case WEIXIN:
                info.setCity(data.get("city"));
                info.setProvince(data.get("province"));
                info.setPortrait(data.get("headimgurl"));
                info.setNickname(data.get("nickname"));
                // WEIXIN uses unionid as the uid, where QQ uses openid.
                info.setUid(data.get("unionid"));
                info.setGender(("1".equals(data.get("sex"))));
                info.setPlatform("weixin");
                authListener.callback.onUserInfoResult(1, info);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
        Log.e("loginSSO", "getPlatformInfo onError action=" + action + " t " + throwable);
        authListener.callback.onUserInfoResult(0, null);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Log.e("loginSSO", "getPlatformInfo onCancel action=" + action);
        authListener.callback.onUserInfoResult(0, null);
    }
}
