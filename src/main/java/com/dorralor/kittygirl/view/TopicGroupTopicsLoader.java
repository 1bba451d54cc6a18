/*
 * Fetches the group's topics at the current pageIndex, hands the list to the UI thread for
 * display, then records the group as recent.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.Topic;

import java.util.List;

class TopicGroupTopicsLoader implements Runnable {

    final TopicGroupDetailActivity activity;

    TopicGroupTopicsLoader(TopicGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The fetch runs on whatever thread runs this Runnable; only the adapter update is posted.
        final List<Topic> list = CloudApi.getGroupTopics(this.activity.topicGroup,
                this.activity.pageIndex, TopicGroupTopicAdapter.PAGE_SIZE);

        this.activity.runOnUiThread(new TopicGroupUpdateRunnable(this, list));

        // Recorded after the post, whatever the fetch returned.
        UserApi.addRecentGroup(activity.topicGroup);
    }
}
