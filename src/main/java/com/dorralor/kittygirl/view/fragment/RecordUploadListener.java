package com.dorralor.kittygirl.view.fragment;

import org.json.JSONObject;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.recorder.AudioRecorder;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import fast.library.util.Logger;

class RecordUploadListener implements UpCompletionHandler {

    final RecordFragment fragment;

    RecordUploadListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObject) {
        Logger.info("RecordFragment", "上传录音: key=" + key + ",jsonObject=" + jsonObject + "\n responseInfo=" + responseInfo);
        // Publishes only when a reply exists with status 200. Any other or missing reply ends as a
        // failed publish does, once the progress dialog's pending show has run so it can close.
        if (responseInfo == null || responseInfo.statusCode != 200) {
            fragment.getFragmentManager().executePendingTransactions();
            new PublishCallback(this).onFailure(null, 0);
            return;
        }
        // The topic is published with the uploaded key and the recorder's recorded seconds, and
        // PublishCallback handles the outcome.
        CloudApi.publishAnonymousTopic(null, com.dorralor.kittygirl.api.QiniuUploader.cdnUrl() + key, AudioRecorder.getInstance().getRecordedSeconds(), new PublishCallback(this));
    }
}
