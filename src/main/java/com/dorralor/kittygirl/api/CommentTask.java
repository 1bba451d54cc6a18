/*
 * Publishes a comment on a topic, optionally as a reply to another comment, using blocking cloud
 * saves inside run(). Photo URLs are collected first and the comment is saved. Then the topic's
 * and the parent comment's counts are updated and success is posted as a CommentSuccessRunnable.
 * After that a push goes to the replied author or the topic owner, and a dynamic is recorded for
 * normal and photo-show topics. Any exception raised in these steps is printed and posted as a
 * CommentErrorRunnable.
 */
package com.dorralor.kittygirl.api;

import com.dorralor.kittygirl.data.Dynamic;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TopicComment;
import fast.library.util.AppUtil;
import fast.library.util.Logger;

import java.util.List;

final class CommentTask implements Runnable {
    final List photos;
    final Topic topic;
    final MyUser user;
    final long pubTime;
    /**
     * True when the comment replies to parentComment. Only then is the parent link set, the
     * parent's count updated and the parent's author pushed.
     */
    final boolean feedBack;
    final TopicComment parentComment;
    final String content;
    final ResultCallback callback;

    CommentTask(List photos,Topic topic,MyUser user,long pubTime,boolean feedBack,TopicComment parentComment,String content,ResultCallback callback) {
        this.photos = photos;
        this.topic = topic;
        this.user = user;
        this.pubTime = pubTime;
        this.feedBack = feedBack;
        this.parentComment = parentComment;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<String> collectUrls = CloudApi.collectUrls(photos);
            MyUser topicOwner = topic.getPubUser();
            // Passed to setlandlord: true when the topic's pub user has the same object id as the
            // commenter. A topic without a pub user yields false.
            boolean isLandload = topicOwner != null && topicOwner.getObjectId().equals(user.getObjectId());
            Logger.info("AvosApi", " putTopicCommentInBackground 楼主？isLandload >> " + isLandload);
            TopicComment topicComment = new TopicComment();
            topicComment.setTopic(topic);
            topicComment.setPubUser(user);
            topicComment.setlandlord(isLandload);
            topicComment.setPhotos(collectUrls);
            topicComment.setPubNickname(user.getNickName());
            topicComment.setPubPortrait(user.getPortrait());
            topicComment.setPubtime(pubTime);
            topicComment.setFeedBack(feedBack);
            if (feedBack) {
                topicComment.setCommentedComment(parentComment);
            }
            topicComment.setContent(content);
            topicComment.setLikeNum(0);
            // setFetchWhenSave makes the save return server-side field values. save() blocks until
            // the write finishes or throws AVException.
            topicComment.setFetchWhenSave(true);
            topicComment.save();
            Logger.info("AvosApi", " 评论  successfully. 》》》》");
            //保存成功后， 更新评论数量
            topicComment.setPubUser(user);
            // Counts are updated only after the comment exists, so a failed comment save never
            // changes the topic or parent count.
            topic.addCommnetWithSave(topicComment);
            if (feedBack && parentComment != null) {
                parentComment.addCommentWithSave(topicComment);
            }

            // Success is reported as soon as the comment and counts are saved, before the pushes
            // and the dynamic.
            AppUtil.post(new CommentSuccessRunnable(this, topicComment));

            // A reply notifies the parent comment's author and a top-level comment notifies the
            // topic owner. A reply with a null parent sends no push.
            if (feedBack) {
                if (parentComment != null) {
                    CloudApi.pushComment(parentComment.getPubUser(), topicComment.getObjectId());
                }
            } else {
                CloudApi.pushComment(topicOwner, topicComment.getObjectId());
            }


            // Only normal and photo-show topics create a dynamic, each titled by buildTitle with
            // its own prefix. Other topic classes record none. pubTime is forwarded as the
            // dynamic's time.
            if (topic.getTopicClass() == Topic.TopicClass.NORMAL.getValue()) {
                CloudApi.saveDynamic(pubTime, user, CloudApi.buildTitle("评论话题",topic.getTitle()), content, Dynamic.TYPE_WRITECOMMENT, collectUrls, topicComment);
            } else if (topic.getTopicClass() == Topic.TopicClass.PHOTOSHOW.getValue()) {
                CloudApi.saveDynamic(pubTime, user, CloudApi.buildTitle("评论照片",topic.getTitle()), content, Dynamic.TYPE_WRITECOMMENT, collectUrls, topicComment);
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.post(new CommentErrorRunnable(this,e));
        }

    }
}
