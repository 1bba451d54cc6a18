/*
 * Callback for publishing an anonymous voice topic. Success shows a toast that closes the record
 * screen when it is dismissed, deletes the temporary recording and logs an analytics event.
 * Failure shows a notice and logs a failure event.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import fast.library.util.AppUtil;

class TopicPostListener implements ResultCallback<Topic> {

    final RecordUploadListener recordUploadListener;

    TopicPostListener(RecordUploadListener recordUploadListener) {
        this.recordUploadListener = recordUploadListener;
    }

    @Override
    public void onSuccess(Topic topic, int code) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showToastWithDismiss("已提交审核", new PostDismissListener(this));
        // The temporary file is deleted only on success, so after a failed post the recording
        // stays in place.
        recordUploadListener.activity.deleteTempFile();
        MobclickAgent.onEvent(AppUtil.getContext(), "anony_post_success");
    }

    @Override
    public void onFailure(Exception e, int code) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showNotice("发布失败");
        MobclickAgent.onEvent(AppUtil.getContext(), "anony_post_fail");
    }
}
