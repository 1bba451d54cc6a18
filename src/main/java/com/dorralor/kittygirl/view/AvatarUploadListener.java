/*
 * Handles the avatar image upload for MyResumeActivity. On success the uploaded image's url is
 * passed to UserApi.updatePortrait, with the activity as the next callback. On failure the
 * progress dialog is closed and a toast asks the user to choose and upload again. Progress is only
 * logged under the activity's tag.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.UploadCallback;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.helper.DialogUtils;
import fast.library.util.AppUtil;
import fast.library.util.Logger;

class AvatarUploadListener implements UploadCallback<ImageBean> {
    final MyResumeActivity activity;

    AvatarUploadListener(MyResumeActivity myResumeActivity) {
        activity = myResumeActivity;
    }

    @Override
    public void onSuccess(ImageBean imageBean) {
        Logger.info(activity.tag, "上传图片完成,更新头像:" + imageBean);
        UserApi.updatePortrait(imageBean.url, activity);
    }

    @Override
    public void onFailure(Exception e) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showToast("头像保存失败,请重新选择上传");
    }

    @Override
    public void onProgress(String key, double percent) {
        Logger.info(activity.tag, "上传头像:" + key + " v:" + percent);
    }
}
