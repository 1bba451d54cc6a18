/*
 * Pulls image URLs out of a post's text through the service, downloads each one, and uploads all
 * downloaded files in one batch through QiniuUploader. When MultiUploadCallback reports every
 * upload done, the returned URLs are set as the topic's photos and the topic is saved in the
 * background. The same object serves as both the Runnable and the upload callback.
 */
package com.dorralor.kittygirl.services;

import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.MultiUploadCallback;
import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the pictures the post's content names, uploads them and saves them as the topic's photos.
 */
class TopicContentTask extends MultiUploadCallback implements Runnable {
    private final MMService service;
    private final String content;
    private final MyUser user;
    private final Topic topic;

    TopicContentTask(MMService service, String content, MyUser user, Topic topic) {
        this.service = service;
        this.content = content;
        this.user = user;
        this.topic = topic;
    }

    @Override
    public void run() {
        // Without a topic or text there is nothing to collect.
        if (topic == null || content == null) {
            return;
        }
        List<String> paths = new ArrayList<>();
        // Images whose download fails are skipped, so the topic can end with fewer photos than the
        // text names; three URLs with one failed download upload two files.
        for (String url : service.extractImageUrls(content)) {
            File file = service.downloadImage(url);
            if (file != null) {
                paths.add(file.getPath());
            }
        }
        // With no downloaded files there is no upload, and the topic's photos are left as they
        // were.
        if (!paths.isEmpty()) {
            QiniuUploader.getInstance().uploadPhotos(paths, user.getUsername(), this);
        }
    }

    @Override
    protected void onAllUploaded(List<ImageBean> beans) {
        // URLs keep the order in which the beans are delivered.
        List<String> urls = new ArrayList<>();
        for (ImageBean bean : beans) {
            urls.add(bean.url);
        }
        topic.setPhotos(urls);
        topic.saveInBackground();
    }
}
