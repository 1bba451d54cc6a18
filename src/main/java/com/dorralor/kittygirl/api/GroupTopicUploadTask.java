/*
 * Chains photo upload and topic publishing. Once every image has uploaded, the resulting beans go
 * to CloudApi.publishTopic together with the group, text, topic class, progress and vote options
 * captured here. The same callback then receives the final result. An upload failure goes to the
 * callback with code 0, and no topic is published.
 */
package com.dorralor.kittygirl.api;

import com.dorralor.kittygirl.data.TodoProgress;
import com.dorralor.kittygirl.data.TopicGroup;
import fast.library.util.Logger;

import java.util.List;

final class GroupTopicUploadTask extends MultiUploadCallback {
    final TopicGroup group;
    final String title;
    final String content;
    final int topicClass;
    final TodoProgress progress;
    final List voteOptions;
    final ResultCallback callback;

    GroupTopicUploadTask(TopicGroup group, String title, String content, int topicClass, TodoProgress progress, List voteOptions, ResultCallback callback) {
        this.group = group;
        this.title = title;
        this.content = content;
        this.topicClass = topicClass;
        this.progress = progress;
        this.voteOptions = voteOptions;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        // A null callback makes an upload failure silent.
        if (callback != null) {
            callback.onFailure(e, 0);
        }
    }

    @Override
    protected void onAllUploaded(List<ImageBean> beans) {
        Logger.info("AvosApi", "图片上传完成，开始上传话题 ");
        CloudApi.publishTopic(group, title, content, beans, topicClass, progress, null, voteOptions, callback);
    }
}
