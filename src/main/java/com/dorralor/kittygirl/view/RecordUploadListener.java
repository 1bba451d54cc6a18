/*
 * Upload completion handler for a voice recording. After a successful upload it publishes an
 * anonymous topic whose audio URL is the CDN base followed by the upload key, along with the
 * recorded length in seconds. TopicPostListener handles the publish result.
 */
package com.dorralor.kittygirl.view;

import org.json.JSONObject;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.recorder.AudioRecorder;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import fast.library.util.Logger;

class RecordUploadListener implements UpCompletionHandler {

    final RecordActivity activity;

    RecordUploadListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObject) {
        Logger.info(activity.tag, "上传录音: key=" + key + ",jsonObject=" + jsonObject + "\n responseInfo=" + responseInfo);
        // Publishes only when responseInfo is non-null and its status code is 200; any other outcome is
        // only logged.
        if (responseInfo != null && responseInfo.statusCode == 200) {
            // The length is read from the shared AudioRecorder instance when the upload completes.
            CloudApi.publishAnonymousTopic(null, com.dorralor.kittygirl.api.QiniuUploader.cdnUrl() + key, AudioRecorder.getInstance().getRecordedSeconds(), new TopicPostListener(this));
        }
    }
}
