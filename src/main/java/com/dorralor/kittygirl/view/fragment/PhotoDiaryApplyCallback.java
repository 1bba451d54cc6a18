/*
 * Shows a notice when the photo diary application fails. On success it shows a toast whose
 * dismissal is handled by a DismissBackListener built on this callback.
 */
package com.dorralor.kittygirl.view.fragment;

import com.dorralor.kittygirl.api.ResultCallback;
import fast.library.util.AppUtil;

class PhotoDiaryApplyCallback implements ResultCallback {

    final PhotoDiaryApplyFragment fragment;

    PhotoDiaryApplyCallback(PhotoDiaryApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e, int source) {
        AppUtil.showNotice("申请失败,请重试");
    }

    @Override
    public void onSuccess(Object object, int source) {
        AppUtil.showToastWithDismiss("申请已提交", new DismissBackListener(this));
    }
}
