/*
 * Delivers the saved comment to the originating task's callback with code 200. CommentTask posts
 * it once the comment and its counts are saved. A null callback is skipped.
 */
package com.dorralor.kittygirl.api;

import com.dorralor.kittygirl.data.TopicComment;

class CommentSuccessRunnable implements Runnable {
    final CommentTask task;
    final TopicComment topicComment;

    CommentSuccessRunnable(CommentTask task, TopicComment topicComment) {
        this.task = task;
        this.topicComment = topicComment;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(topicComment, 200);
        }
    }
}
