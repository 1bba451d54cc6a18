/*
 * Upload callback for a group cover image in NewTopicGroupActivity. Success and failure both close
 * the progress dialog first. Success also keeps the ImageBean in selectedImage, shows it in
 * coverImage and shows a message.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.UploadCallback;
import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.ImageLoader;
import fast.library.util.AppUtil;
import fast.library.util.Logger;

class GroupImageUploadListener implements UploadCallback<ImageBean> {
    final NewTopicGroupActivity activity;

    GroupImageUploadListener(NewTopicGroupActivity newTopicGroupActivity) {
        activity = newTopicGroupActivity;
    }

    @Override
    public void onSuccess(ImageBean imageBean) {
        DialogUtils.dismissProgressDialog();
        activity.selectedImage = imageBean;
        // The requested width is the screen width less dpToPx(26). On a 1080 px wide screen where
        // 26 dp is 78 px, the URL asks for 1002 px.
        ImageLoader.loadImage(activity.coverImage, ImageUrlBuilder.buildUrl(imageBean.url, AppUtil.getScreenWidth() - AppUtil.dpToPx(26)));
        AppUtil.showMessage("\u4E0A\u4F20\u56FE\u7247\u6210\u529F");
    }

    @Override
    public void onFailure(Exception e) {
        // selectedImage keeps whatever value it had before, so a failed upload does not clear an
        // earlier cover.
        DialogUtils.dismissProgressDialog();
        AppUtil.showNotice("\u4E0A\u4F20\u56FE\u7247\u5931\u8D25,\u8BF7\u91CD\u65B0\u9009\u62E9");
    }

    @Override
    public void onProgress(String key, double percent) {
        Logger.info(activity.tag, "\u4E0A\u4F20 :" + key + " v:" + percent);
    }
}
