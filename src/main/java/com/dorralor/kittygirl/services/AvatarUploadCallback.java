/*
 * Receives the outcome of one image upload for a group: success stores the returned URL as the
 * group photo and saves the group in the background, failure is only logged.
 */
package com.dorralor.kittygirl.services;

import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.UploadCallback;
import com.dorralor.kittygirl.data.TopicGroup;

import fast.library.util.Logger;

/**
 * Saves the uploaded picture as the group's photo.
 */
class AvatarUploadCallback implements UploadCallback<ImageBean> {
    private final MMService service;
    private final TopicGroup group;

    AvatarUploadCallback(MMService service, TopicGroup group) {
        this.service = service;
        this.group = group;
    }

    @Override
    public void onSuccess(ImageBean result) {
        // Only the URL of the uploaded image is kept on the group.
        group.setPhoto(result.url);
        group.saveInBackground();
    }

    @Override
    public void onFailure(Exception e) {
        // Nothing is retried, and the group is left unchanged.
        Logger.logException(e);
    }

    /**
     * Upload progress is ignored; only the final result is acted on.
     */
    @Override
    public void onProgress(String key, double percent) {
    }
}
