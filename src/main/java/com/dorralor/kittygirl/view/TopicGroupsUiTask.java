/*
 * UI step after LoadTopicGroupsTask: it closes the progress dialog, wraps the collected topic
 * groups in a new TopicGroupAdapter and attaches that adapter to the list view.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.helper.DialogUtils;

class TopicGroupsUiTask implements Runnable {

    final LoadTopicGroupsTask task;

    TopicGroupsUiTask(LoadTopicGroupsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        DialogUtils.dismissProgressDialog();
        task.activity.groupAdapter = new TopicGroupAdapter(task.activity, task.activity.groupListView, task.activity.topicGroups);
        task.activity.groupListView.setAdapter(task.activity.groupAdapter);
    }
}
