package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.UserApi;
import fast.library.util.AppUtil;
import fast.library.util.Logger;

/**
 * Reads activity.page and activity.topics, then hands the result to TopicLoadedUpdater through
 * post instead of updating views here.
 */
class TopicLoadTask implements Runnable {
    final MyTopicActivity activity;

    TopicLoadTask(MyTopicActivity myTopicActivity) {
        activity = myTopicActivity;
    }

    @Override
    public void run() {
        activity.topics = CloudApi.getUserTopics(UserApi.getCurrentUser(), activity.page, MyTopicAdapter.PAGE_SIZE);
        Logger.info(activity.tag, " LOAD mytopics " + activity.topics);
        AppUtil.post(new TopicLoadedUpdater(this));
    }
}
