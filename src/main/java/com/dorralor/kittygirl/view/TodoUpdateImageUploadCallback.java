package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.MultiUploadCallback;
import com.dorralor.kittygirl.helper.DialogUtils;
import fast.library.util.AppUtil;

import java.util.List;

class TodoUpdateImageUploadCallback extends MultiUploadCallback {
    final TodoUpdateActivity activity;

    TodoUpdateImageUploadCallback(TodoUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        DialogUtils.dismissProgressDialog();
        // The upload state is not changed on failure, so the activity keeps its earlier state.
        AppUtil.showToast("图片保存失败,请重新选择上传");
    }

    @Override
    protected void onAllUploaded(List<ImageBean> urls) {
        // The results are stored before submitUpdate, because the submit reads them from the
        // activity.
        activity.pendingImages = urls;

        if (activity.uploadState == TodoUpdateActivity.UPLOAD_STATE_CLICK_DURING_UPLOAD) {
            // a submit is already waiting for the uploads
            activity.submitUpdate();
        } else {
            // mark the uploads as done
            activity.uploadState = TodoUpdateActivity.UPLOAD_STATE_UPLOADED;
        }
    }
}
