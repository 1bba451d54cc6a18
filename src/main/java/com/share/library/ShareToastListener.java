/*
 * Reports the outcome of a share as a short toast on the given activity: the platform name
 * followed by a fixed message for success, failure or cancel.
 */
package com.share.library;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareToastListener implements UMShareListener {
    final Activity activity;

    ShareToastListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(activity, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(activity, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(activity, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}
