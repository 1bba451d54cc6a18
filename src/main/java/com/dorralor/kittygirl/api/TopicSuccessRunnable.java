/*
 * Delivers the saved topic to the task's callback with code 200. TopicPublishTask posts it only
 * when that callback is non-null.
 */
package com.dorralor.kittygirl.api;

import com.dorralor.kittygirl.data.Topic;

class TopicSuccessRunnable implements Runnable {
    final TopicPublishTask task;
    final Topic topic;

    TopicSuccessRunnable(TopicPublishTask task, Topic topic) {
        this.task = task;
        this.topic = topic;
    }

    @Override
    public void run() {
        task.callback.onSuccess(topic, 200);
    }
}
