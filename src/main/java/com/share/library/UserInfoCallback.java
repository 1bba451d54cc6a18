/*
 * Receives a result code and ThirdUserInfo; UmengShareHelper.authorize hands it to
 * LoginAuthListener.
 */
package com.share.library;

public interface UserInfoCallback {
    void onUserInfoResult(int code, ThirdUserInfo userInfo);
}
