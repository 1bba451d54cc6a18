/*
 * Receives the result of uploading a topic's share page. On success it stores the returned URL on
 * the topic under share_url, saves the topic in the background and opens the share board; failure
 * and progress are only logged.
 */
package com.dorralor.kittygirl.helper;

import android.app.Activity;

import com.dorralor.kittygirl.api.UploadCallback;
import com.dorralor.kittygirl.data.Topic;
import fast.library.util.Logger;

final class ShareCallback implements UploadCallback<String> {
    final Topic topic;
    final Activity activity;

    ShareCallback(Topic topic, Activity activity) {
        this.topic = topic;
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception ex) {
        Logger.info("ShareUtils", "生成分享网址 ex >> " + ex);
    }

    @Override
    public void onSuccess(String response) {
        Logger.info("ShareUtils", "生成分享网址 response >> " + response);

        topic.put("share_url", response);
        topic.saveInBackground();

        ShareUtils.shareWithUrl(response, topic, activity);
    }

    @Override
    public void onProgress(String key, double percent) {
        Logger.info("ShareUtils", "生成分享网址 onProcess >> " + key);
    }
}
