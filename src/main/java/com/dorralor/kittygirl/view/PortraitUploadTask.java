/*
 * A Runnable that moves a third-party avatar to Qiniu. It downloads the image at imageUrl to a
 * local file, then uploads that file, passing the user's id as a string. PortraitUploadCallback
 * then links the result to the user.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.download.DownloadManager;

import java.io.File;

import fast.library.util.Logger;

class PortraitUploadTask implements Runnable {
    final LoginActivity activity;

    final String imageUrl;

    final MyUser user;

    PortraitUploadTask(LoginActivity activity, String imageUrl, MyUser user) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.user = user;
    }


    @Override
    public void run() {
        // The upload needs the local File, so the download has to finish first.
        File imgFile = DownloadManager.downloadFile(imageUrl);
        Logger.info(activity.tag, "图片下载完成，" + imgFile);
        QiniuUploader.getInstance().uploadFile(imgFile, "" + user.getUserId(), new PortraitUploadCallback(this));
    }
}
