/*
 * Publishes a topic with a blocking cloud save. Photo URLs are collected, vote options are saved
 * when given, and the group, tags, author, class and optional progress are set before the save. On
 * success a TopicSuccessRunnable is posted when there is a callback, and normal and photo-show
 * topics also get a dynamic. Only AVException is caught and posted as a TopicErrorRunnable; other
 * exceptions are not caught in run().
 */
package com.dorralor.kittygirl.api;

import com.avos.avoscloud.AVException;
import com.dorralor.kittygirl.data.Dynamic;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TodoProgress;
import com.dorralor.kittygirl.data.TopicGroup;
import fast.library.util.AppUtil;
import fast.library.util.Logger;

import java.util.List;

final class TopicPublishTask implements Runnable {
    final List photos;
    final String content;
    final String title;
    final List voteOptions;
    final TopicGroup group;
    final List tags;
    final MyUser user;
    final int topicClass;
    final TodoProgress progress;
    final ResultCallback callback;

    TopicPublishTask(List photos, String content, String title, List voteOptions, TopicGroup group, List tags, MyUser user, int topicClass, TodoProgress progress, ResultCallback callback) {
        this.photos = photos;
        this.content = content;
        this.title = title;
        this.voteOptions = voteOptions;
        this.group = group;
        this.tags = tags;
        this.user = user;
        this.topicClass = topicClass;
        this.progress = progress;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<String> collectUrls = CloudApi.collectUrls(photos);
            Topic topic = new Topic();
            topic.setContent(content);
            topic.setTitle(title);
            // A null list means no vote. Any non-null list, even an empty one, makes the topic a
            // vote and saves its options first.
            if (voteOptions == null) {
                topic.setVote(false);
            } else {
                topic.setVote(true);
                topic.setVoteList(CloudApi.saveVotes(voteOptions));
            }
            // Without a group, neither the group reference nor its name is set.
            if (group != null) {
                topic.setTopicGroup(group);
                topic.setTopicGroupName(group.getName());
            }
            topic.seTags(tags);
            topic.setPubUser(user);
            topic.setPhotos(collectUrls);
            topic.setTopicClass(topicClass);
            if (progress != null) {
                topic.setTodoProgress(progress);
            }
            topic.save();

            Logger.info("AvosApi", " successfully.putTopicInBackground 提交话题》》》》" + topic);
            if (callback != null) {
                AppUtil.post(new TopicSuccessRunnable(this,topic));
            }
            // Normal and photo-show topics get differently prefixed dynamic titles. Other topic
            // classes produce no dynamic, and the time argument is 0.
            if (topicClass == Topic.TopicClass.NORMAL.getValue()) {
                CloudApi.saveDynamic(0, user, CloudApi.buildTitle("发布话题",title), content, Dynamic.TYPE_TOPIC, collectUrls, topic);
            } else if (topicClass == Topic.TopicClass.PHOTOSHOW.getValue()) {
                CloudApi.saveDynamic(0, user, CloudApi.buildTitle("发布照片",title), content, Dynamic.TYPE_TOPIC, collectUrls, topic);
            }
        } catch (AVException e) {
            e.printStackTrace();
            if (callback != null) {
                AppUtil.post(new TopicErrorRunnable(this,e));
            }
        }
    }
}
