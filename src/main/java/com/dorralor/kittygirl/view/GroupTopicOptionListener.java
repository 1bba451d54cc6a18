/*
 * Maps the topic type chosen in a group's option menu to the new-topic screen for that group.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.helper.TopicOptionCallback;

class GroupTopicOptionListener implements TopicOptionCallback {
    final TopicGroupDetailActivity activity;

    GroupTopicOptionListener(TopicGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopicOptionSelected(int option) {
        switch (option) {
            // Option 0 opens a normal topic and option 1 a vote topic; any other option does
            // nothing.
            case 0:
                NewTopicActivity.startWithGroup(this.activity, this.activity.topicGroup,
                        Constants.FLAG_NORMAL);
                return;
            case 1:
                NewTopicActivity.startWithGroup(this.activity, this.activity.topicGroup,
                        Constants.FLAG_VOTE);
                return;
            default:
                return;
        }
    }
}
