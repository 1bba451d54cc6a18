/*
 * Tracks the photo upload for PostPhotoActivity through its uploadState and images fields. On
 * success the list is reduced to the single uploaded ImageBean. If pendingPost is set, publish
 * then runs at once with that image.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.UploadCallback;

class PhotoUploadListener implements UploadCallback<ImageBean> {
    final PostPhotoActivity activity;

    PhotoUploadListener(PostPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ImageBean imageBean) {
        activity.uploadState = 3;
        activity.images.clear();
        activity.images.add(imageBean);
        if (activity.pendingPost) {
            activity.publish();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // pendingPost and images are left as they are on failure.
        activity.uploadState = 4;
    }

    @Override
    public void onProgress(String key, double percent) {
    }
}
