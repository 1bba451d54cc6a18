/*
 * Applies the topics loaded by TopicLoadTask to MyTopicActivity.
 */
package com.dorralor.kittygirl.view;

class TopicLoadedUpdater implements Runnable {
    final TopicLoadTask task;

    TopicLoadedUpdater(TopicLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A null or empty result keeps the current adapter. Otherwise a new MyTopicAdapter,
        // starting from the loaded topics, replaces it.
        if (task.activity.topics != null && !task.activity.topics.isEmpty()) {
            task.activity.adapter = new MyTopicAdapter(task.activity, task.activity.recyclerView, task.activity.topics);
            task.activity.recyclerView.setAdapter(task.activity.adapter);
        }
    }
}
