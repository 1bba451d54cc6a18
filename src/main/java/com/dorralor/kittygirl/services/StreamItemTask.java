/*
 * Saves one topic as a dynamic entry for the topic's poster, using the topic's time, user and
 * content, plus a title read from the stream JSON.
 */
package com.dorralor.kittygirl.services;

import com.alibaba.fastjson.JSONObject;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Dynamic;
import com.dorralor.kittygirl.data.Topic;

/**
 * Puts the reposted topic into its poster's dynamics feed.
 */
class StreamItemTask implements Runnable {
    private final MMService service;
    private final JSONObject root;
    private final Topic topic;

    StreamItemTask(MMService service, JSONObject root, Topic topic) {
        this.service = service;
        this.root = root;
        this.topic = topic;
    }

    @Override
    public void run() {
        // Without a topic there is nothing to post.
        if (topic == null) {
            return;
        }
        // The title comes from the title field of the JSON's root child object, while time, user
        // and content come from the topic itself.
        CloudApi.saveDynamic(topic.getPubtime(), topic.getPubUser(), root.getJSONObject("root").getString("title"),
                topic.getContent(), Dynamic.TYPE_TOPIC, null, topic);
    }
}
