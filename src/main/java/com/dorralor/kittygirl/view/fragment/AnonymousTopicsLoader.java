package com.dorralor.kittygirl.view.fragment;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Topic;

import fast.library.util.AppUtil;

import java.util.List;

/**
 * 加载匿名话题的任务
 */
class AnonymousTopicsLoader implements Runnable {

    final AnonymousFragment fragment;

    AnonymousTopicsLoader(AnonymousFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Refetches page 0 on the calling thread and resets the fragment's helper. The list is then
     * handed to ListUpdateRunnable through AppUtil.post.
     */
    @Override
    public void run() {
        List<Topic> topics = CloudApi.getAnonymousTopics(0, AnonymousAdapter.PAGE_SIZE);
        fragment.helper.reset();
        AppUtil.post(new ListUpdateRunnable(this, topics));
    }
}
