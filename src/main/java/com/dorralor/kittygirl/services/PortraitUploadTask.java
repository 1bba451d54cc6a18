/*
 * Acts as both the Runnable and its own upload callback. run asks the service to fetch the remote
 * icon into a local file, then hands that file to QiniuUploader under the user's username. The
 * upload result comes back to onSuccess or onFailure on this same object, which then updates the
 * user.
 */
package com.dorralor.kittygirl.services;

import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.api.UploadCallback;
import com.dorralor.kittygirl.data.MyUser;

import java.io.File;

import fast.library.util.Logger;

/**
 * Downloads the user's forum avatar, uploads it and saves it as the user's portrait.
 */
class PortraitUploadTask implements Runnable, UploadCallback<ImageBean> {
    private final MMService service;
    private final String iconUrl;
    private final MyUser user;

    PortraitUploadTask(MMService service, String iconUrl, MyUser user) {
        this.service = service;
        this.iconUrl = iconUrl;
        this.user = user;
    }

    @Override
    public void run() {
        File file = service.downloadImage(iconUrl);
        // A failed download, seen as a null file, ends the task silently with no upload and no
        // callback.
        if (file != null) {
            // Passing this routes the upload's result to the methods below.
            QiniuUploader.getInstance().uploadFile(file, user.getUsername(), this);
        }
    }

    @Override
    public void onSuccess(ImageBean result) {
        // Only the URL of the uploaded image is stored as the portrait.
        user.setPortrait(result.url);
        user.saveInBackground();
    }

    @Override
    public void onFailure(Exception e) {
        // On failure the portrait stays as it was; the error is only logged.
        Logger.logException(e);
    }

    @Override
    public void onProgress(String key, double percent) {
    }
}
