/*
 * Runs when the success message of a photo post closes. It clears pendingPost, sets RESULT_OK for
 * the caller and finishes PostPhotoActivity. Only then does it log the success analytics events,
 * so success is counted at dismissal rather than at upload.
 */
package com.dorralor.kittygirl.view;

import android.app.Activity;
import android.content.DialogInterface;

import fast.library.analytics.AnalyticsUtil;
import fast.library.util.AppUtil;

class PhotoPostDismissListener implements DialogInterface.OnDismissListener {
    final PhotoPostCallback photoCallback;

    PhotoPostDismissListener(PhotoPostCallback photoCallback) {
        this.photoCallback = photoCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        photoCallback.activity.pendingPost = false;
        photoCallback.activity.setResult(Activity.RESULT_OK);
        photoCallback.activity.finish();
        com.umeng.analytics.MobclickAgent.onEvent(AppUtil.getContext(), "photowall_post_success");
        AnalyticsUtil.trackEvent("照片墙发帖成功");
    }
}
