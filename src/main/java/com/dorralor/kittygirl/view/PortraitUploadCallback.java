/*
 * Receives the Qiniu upload result for PortraitUploadTask. On success it stores the uploaded URL
 * as the user's portrait, saves the user in the background, and passes the id, nickname and
 * portrait to analytics. Failures and progress are only logged or ignored.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.UploadCallback;

import fast.library.analytics.AnalyticsUtil;
import fast.library.util.Logger;

class PortraitUploadCallback implements UploadCallback<ImageBean> {
    final PortraitUploadTask task;

    PortraitUploadCallback(PortraitUploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(String key, double percent) {
    }

    @Override
    public void onSuccess(ImageBean result) {
        Logger.info(task.activity.tag, "上传到七牛完成,关联到 user ");
        // Exceptions from the save setup or the analytics call are printed and swallowed, so none
        // reach the uploader.
        try {
            task.user.setPortrait(result.url);
            // Asks the save to fetch the server's fields back into this user object.
            task.user.setFetchWhenSave(true);
            task.user.saveInBackground();
            AnalyticsUtil.identifyUser(task.activity.getApplicationContext(), "" + task.user.getUserId(), task.user.getNickName(), 0, task.user.getPortrait());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        Logger.logException(e);
    }
}
