/*
 * Builds a TopicGroup from the photo, name, description and publisher it was given, saves it with
 * a blocking call on the thread that runs it, and then posts the outcome to the main thread
 * through AppUtil.post.
 */
package com.dorralor.kittygirl.api;

import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.TopicGroup;

import fast.library.util.AppUtil;

/**
 * Saves a new group on a pool thread and answers on the main thread: 200 with the group, or 500.
 */
final class GroupCreateTask implements Runnable {
    final String photo;
    final String name;
    final MyUser user;
    final String des;
    final ResultCallback<TopicGroup> callback;

    GroupCreateTask(String photo, String name, MyUser user, String des, ResultCallback<TopicGroup> callback) {
        this.photo = photo;
        this.name = name;
        this.user = user;
        this.des = des;
        this.callback = callback;
    }

    @Override
    public void run() {
        final TopicGroup group = new TopicGroup();
        group.setName(name);
        group.setDes(des);
        group.setPhoto(photo);
        group.setPubUser(user);
        Exception error = null;
        try {
            // save() blocks, so run must be executed on a worker thread and never on the main
            // thread.
            group.save();
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
        }
        // The error is copied into a final local so the posted Runnable can read it; the group is
        // delivered only when this is null.
        final Exception failure = error;
        AppUtil.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    callback.onSuccess(group, 200);
                } else {
                    callback.onFailure(failure, 500);
                }
            }
        });
    }
}
