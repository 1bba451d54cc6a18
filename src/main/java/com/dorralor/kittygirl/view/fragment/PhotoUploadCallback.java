/*
 * Handles a photo upload for the apply fragment. Both outcomes dismiss the progress dialog.
 * Success stores the uploaded image on the fragment and enables the apply button, failure disables
 * it, and progress is only logged.
 */
package com.dorralor.kittygirl.view.fragment;

import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.UploadCallback;
import com.dorralor.kittygirl.helper.DialogUtils;
import fast.library.util.AppUtil;
import fast.library.util.Logger;

class PhotoUploadCallback implements UploadCallback<ImageBean> {

    final PhotoDiaryApplyFragment fragment;

    PhotoUploadCallback(PhotoDiaryApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ImageBean object) {
        DialogUtils.dismissProgressDialog();
        fragment.selectedImage = object;
        AppUtil.showMessage("上传图片成功");
        fragment.applyButton.setEnabled(true);
    }

    @Override
    public void onFailure(Exception e) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showNotice("上传图片失败,请重新选择");
        // This disables the button even if the text watcher had enabled it.
        fragment.applyButton.setEnabled(false);
    }

    @Override
    public void onProgress(String source, double progress) {
        Logger.info(fragment.tag, "上传 :" + source + " v:" + progress);
    }
}
