// Stand-in for Umeng's third-party sign-in (not on Maven Central): there is no QQ or WeChat here,
// so sign-in answers with the platform account set through setAccount (a run or a test chooses who
// signs in); with none set, the platform profile request fails.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static String uid, name, avatarUrl;
    private static boolean male;

    /** The account that signs in next; a null uid clears it. */
    public static void setAccount(String uid, String name, boolean male, String avatarUrl) {
        UMShareAPI.uid = uid;
        UMShareAPI.name = name;
        UMShareAPI.male = male;
        UMShareAPI.avatarUrl = avatarUrl;
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Authorizes the app on the platform. */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        listener.onComplete(platform, ACTION_AUTHORIZE, data);
    }

    /** The signed-in account's profile, under the keys each platform uses. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (uid == null) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no " + platform + " account signed in"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            data.put("unionid", uid);
            data.put("nickname", name);
            data.put("sex", male ? "1" : "2");
            data.put("headimgurl", avatarUrl);
        } else {
            data.put("openid", uid);
            data.put("screen_name", name);
            data.put("gender", male ? "男" : "女");
            data.put("profile_image_url", avatarUrl);
        }
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    /** No platform app is started, so no result comes back to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
