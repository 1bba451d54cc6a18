/*
 * Result of publishing a topic from NewTopicActivity. Both paths close the progress dialog and
 * reset publishing to false. Success shows a toast, returns RESULT_OK and finishes; failure shows
 * a toast, logs the exception and leaves the activity open for another try. Each path also records
 * its outcome in two analytics calls.
 */
package com.dorralor.kittygirl.view;

import android.app.Activity;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.DialogUtils;
import fast.library.analytics.AnalyticsUtil;
import fast.library.util.AppUtil;
import fast.library.util.Logger;

class TopicPostCallback implements ResultCallback<Topic> {
    final NewTopicActivity activity;

    TopicPostCallback(NewTopicActivity newTopicActivity) {
        activity = newTopicActivity;
    }

    @Override
    public void onSuccess(Topic topic, int flag) {
        DialogUtils.dismissProgressDialog();
        activity.publishing = false;
        Logger.info(activity.tag, " onSuccess ");
        AppUtil.showToast("\u53D1\u5E03\u6210\u529F");
        // Set before finish() so the caller receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        // These calls still run after finish(), which only schedules the activity to close.
        com.umeng.analytics.MobclickAgent.onEvent(AppUtil.getContext(), "topic_post_success");
        AnalyticsUtil.trackEventProperty("\u8BDD\u9898\u53D1\u5E16", "\u53D1\u5E16", "\u6210\u529F");
    }

    @Override
    public void onFailure(Exception e, int flag) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showToast("\u53D1\u5E03\u5931\u8D25");
        activity.publishing = false;
        Logger.error(activity.tag, "onResponseFail" + e);
        com.umeng.analytics.MobclickAgent.onEvent(AppUtil.getContext(), "topic_post_fail");
        AnalyticsUtil.trackEventProperty("\u8BDD\u9898\u53D1\u5E16", "\u53D1\u5E16", "\u5931\u8D25");
    }
}
