package com.dorralor.kittygirl.view.fragment;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Topic;

import fast.library.util.AppUtil;

import java.util.List;

/**
 * Background refresh. It fetches page 0 of the recommended topics and passes the result to
 * TopicLoadDoneRunnable through AppUtil.post.
 */
class TopicLoadRunnable implements Runnable {
    final TopicFragment fragment;

    TopicLoadRunnable(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<Topic> list = CloudApi.getRecommendedTopics(0, TopicAdapter.PAGE_SIZE);
        AppUtil.post(new TopicLoadDoneRunnable(this, list));
    }
}
