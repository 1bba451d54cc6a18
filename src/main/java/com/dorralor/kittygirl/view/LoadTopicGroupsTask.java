/*
 * Builds the topic group list for the picker: recently used groups come first, then the first page
 * of all groups. The first entry of each block is flagged recent or all, and then
 * TopicGroupsUiTask is posted.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.TopicGroup;

import fast.library.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

class LoadTopicGroupsTask implements Runnable {

    final SelectTopicGroupkActivity activity;

    LoadTopicGroupsTask(SelectTopicGroupkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The list is replaced, not appended to, so running the task again starts from empty.
        activity.topicGroups = new ArrayList<TopicGroup>();
        List<TopicGroup> list = UserApi.getRecentGroups();
        // A null or empty result adds nothing and sets no flag.
        if (list != null && !list.isEmpty()) {
            list.get(0).recent = true;
            activity.topicGroups.addAll(list);
        }
        // The first page is read here; TopicGroupAdapter.loadData increments page for later ones.
        list = CloudApi.getTopicGroups(activity.page, TopicGroupAdapter.pageSize);
        if (list != null && !list.isEmpty()) {
            list.get(0).all = true;
            activity.topicGroups.addAll(list);
        }
        AppUtil.post(new TopicGroupsUiTask(this));
    }
}
