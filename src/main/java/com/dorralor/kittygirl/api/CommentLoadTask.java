package com.dorralor.kittygirl.api;

import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TopicComment;

import fast.library.util.AppUtil;

import java.util.List;

/**
 * Loads one page of a topic's comments on a pool thread and answers on the main thread, 200 with
 * the list or 500 when the query failed.
 */
final class CommentLoadTask implements Runnable {
    final Topic topic;
    final int page;
    final int pageSize;
    final ResultCallback<List<TopicComment>> callback;

    CommentLoadTask(Topic topic, int page, int pageSize, ResultCallback<List<TopicComment>> callback) {
        this.topic = topic;
        this.page = page;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void run() {
        final List<TopicComment> comments = CloudApi.getTopicComments(topic, page, pageSize);
        AppUtil.post(new Runnable() {
            @Override
            public void run() {
                if (comments != null) {
                    callback.onSuccess(comments, 200);
                } else {
                    callback.onFailure(null, 500);
                }
            }
        });
    }
}
