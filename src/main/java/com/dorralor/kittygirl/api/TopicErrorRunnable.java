/*
 * Delivers a topic publishing AVException to the task's callback with code 500. TopicPublishTask
 * posts it only when its callback is non-null.
 */
package com.dorralor.kittygirl.api;

import com.avos.avoscloud.AVException;

class TopicErrorRunnable implements Runnable {
    final TopicPublishTask task;
    final AVException exception;

    TopicErrorRunnable(TopicPublishTask task, AVException exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        task.callback.onFailure(exception, 500);
    }
}
