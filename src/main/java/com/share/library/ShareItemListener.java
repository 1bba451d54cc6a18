package com.share.library;

import android.app.Activity;

import com.share.library.view.ShareSelectListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Holds one set of share content, so whichever platform the board reports receives the same image,
 * link, title, text and type.
 */
final class ShareItemListener implements ShareSelectListener {
    final Activity activity;
    final String imageResId;
    final String targetUrl;
    final String title;
    final String url;
    final String content;
    final MediaType shareType;
    final UMShareListener listener;

    ShareItemListener(Activity activity, String imageResId, String targetUrl, String title, String url, String content, MediaType shareType, UMShareListener listener) {
        this.activity = activity;
        this.imageResId = imageResId;
        this.targetUrl = targetUrl;
        this.title = title;
        this.url = url;
        this.content = content;
        this.shareType = shareType;
        this.listener = listener;
    }

    @Override
    public void onSelect(SHARE_MEDIA shareMedia) {
        // Only the platform changes per selection; every stored field is forwarded unchanged.
        UmengShareHelper.share(shareMedia, activity, imageResId, targetUrl, title, url,content, shareType, listener);
    }
}
