/*
 * Wraps the Umeng social SDK for login and sharing from an Activity. authorize starts OAuth and
 * hands the outcome to a UserInfoCallback. showShareBoard opens a CustomShareBoard whose
 * ShareItemListener carries the share data, while share sends that data straight to one platform.
 * setPlatformKeys registers WeChat and QQ credentials with PlatformConfig.
 */
package com.share.library;

import android.app.Activity;
import android.view.Gravity;

import com.share.library.view.CustomShareBoard;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMusic;

public class UmengShareHelper {

    /**
     * Gets the SDK instance bound to the activity and starts OAuth with a LoginAuthListener
     * holding the api, activity and callback. It then returns the api to the caller.
     */
    public static UMShareAPI authorize(Activity activity, SHARE_MEDIA platform, UserInfoCallback callback) {
        UMShareAPI api = UMShareAPI.get(activity);
        api.doOauthVerify(activity, platform, new LoginAuthListener(api, activity, callback));
        return api;
    }

    public static void showShareBoard(Activity activity, String title, String content, String url, String picUrl, String audioUrl, MediaType type, UMShareListener listener) {
        //分享板
        CustomShareBoard shareBoard = new CustomShareBoard(activity);
        shareBoard.setAnimationStyle(R.style.umeng_socialize_shareboard_animation);
        shareBoard.setShareListener(new ShareItemListener(activity, title, content, url, picUrl,audioUrl,type,listener));
        // Anchors the popup to the window's decor view, pinned to the bottom with zero offset.
        shareBoard.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static void share(SHARE_MEDIA platform, Activity activity, String title, String content, String url, String picUrl,String audioUrl, MediaType type, UMShareListener listener) {

        // A ShareToastListener and the caller's listener are both registered for this one share.
        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(platform)
                .withText(content)
                .withTitle(title)
                .withTargetUrl(url)
                .setListenerList(new ShareToastListener(activity), listener);

        // A null type throws NullPointerException here. VIDEO has no case, so it shares only text,
        // title and target url.
        switch (type) {
            case AUDIO:
                UMusic audio = new UMusic(audioUrl);
                // The audio title is fixed and does not use the title argument; picUrl becomes the
                // thumbnail.
                audio.setTitle("#匿名说#");
                //设置缩略图
                UMImage image = new UMImage(activity, picUrl);
                audio.setThumb(image);
                shareAction.withMedia(audio);
                break;
            case PHOTO:
            // PHOTO and URL both attach picUrl as an image.
            case URL:
                UMImage imageType = new UMImage(activity, picUrl);
                shareAction.withMedia(imageType);
                break;
        }
        shareAction.share();
    }

    public static void setPlatformKeys(String wxId, String wxSecret, String qqId, String qqKey) {
        PlatformConfig.setWeixin(wxId, wxSecret);
        PlatformConfig.setQQZone(qqId, qqKey);
    }

    public static void initDefaultPlatforms(String id) {
        setPlatformKeys("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET", "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }
}
