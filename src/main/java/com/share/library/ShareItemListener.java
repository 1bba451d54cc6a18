/*
 * Holds the content of one share, fixed when it is built, and sends it to UmengShareHelper.share
 * on the platform the user picks in a share board.
 */
package com.share.library;

import android.app.Activity;

import com.share.library.view.ShareSelectListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareItemListener implements ShareSelectListener {
    final Activity activity;
    final String title;
    final String content;
    final String url;
    final String picUrl;
    final String audioUrl;
    final MediaType shareType;
    /**
     * Passed on unchanged to the share call.
     */
    final UMShareListener listener;

    ShareItemListener(Activity activity, String title, String content, String url, String picUrl, String audioUrl, MediaType shareType, UMShareListener listener) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.url = url;
        this.picUrl = picUrl;
        this.audioUrl = audioUrl;
        this.shareType = shareType;
        this.listener = listener;
    }

    @Override
    public void onSelect(SHARE_MEDIA shareMedia) {
        // Only shareMedia comes from the pick; every other argument is the value given to the
        // constructor.
        UmengShareHelper.share(shareMedia, activity, title, content, url, picUrl, audioUrl, shareType, listener);
    }
}
