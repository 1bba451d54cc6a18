/*
 * Result of publishing a photo post from PostPhotoActivity. Both paths close the progress dialog.
 * Success does not finish the activity here: it shows a message with a PhotoPostDismissListener,
 * which finishes the activity once the message closes. Failure shows a notice, records two
 * analytics events and leaves the activity open.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.DialogUtils;
import fast.library.analytics.AnalyticsUtil;
import fast.library.util.AppUtil;

class PhotoPostCallback implements ResultCallback<Topic> {
    final PostPhotoActivity activity;

    PhotoPostCallback(PostPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Topic topic, int flag) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showToastWithDismiss("\u5DF2\u63D0\u4EA4\u5BA1\u6838", new PhotoPostDismissListener(this));
    }

    @Override
    public void onFailure(Exception e, int flag) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showNotice("\u53D1\u5E03\u5931\u8D25");
        com.umeng.analytics.MobclickAgent.onEvent(AppUtil.getContext(), "photowall_post_fail");
        AnalyticsUtil.trackEvent("照片墙发帖失败");
    }
}
