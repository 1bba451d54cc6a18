/*
 * Upload callback for the portrait screen. After the image upload succeeds, it shows the local
 * image as a round portrait and saves the uploaded URL to the user's profile. On failure it closes
 * the progress dialog and asks the user to pick again.
 */
package com.dorralor.kittygirl.view;

import cn.brarelix.mmbeauty.R;
import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.UploadCallback;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.ImageLoader;
import fast.library.util.AppUtil;

class CompletePortraitUploadListener implements UploadCallback<ImageBean> {

    final CompletePortraitActivity activity;

    CompletePortraitUploadListener(CompletePortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ImageBean imageBean) {
        // The local file path is shown, not the uploaded URL, and the default picture is used as
        // the placeholder.
        ImageLoader.loadCircleImage(activity.portraitView,
                activity.imagePath,
                R.drawable.default_pic);

        // The activity handles the result of the profile update.
        UserApi.updatePortrait(imageBean.url, activity);
    }

    @Override
    public void onFailure(Exception e) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showToast("图片保存失败,请重新选择上传");
    }

    @Override
    public void onProgress(String uploadId, double progress) {

    }
}
