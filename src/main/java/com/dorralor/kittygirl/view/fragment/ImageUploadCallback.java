/*
 * Receives the outcome of uploading a diary's images. On failure it posts HideLoadingRunnable and
 * tells the user to choose the pictures again; once every image is uploaded, it saves the diary as
 * text content with the resulting ImageBeans.
 */
package com.dorralor.kittygirl.view.fragment;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.MultiUploadCallback;
import com.dorralor.kittygirl.data.ContentType;

import fast.library.util.AppUtil;

import java.util.List;

class ImageUploadCallback extends MultiUploadCallback {
    final WriteFragment fragment;
    final int index;
    final boolean sendable;
    final boolean lookable;
    final String content;

    ImageUploadCallback(WriteFragment fragment, int index, boolean sendable, boolean lookable, String content) {
        this.fragment = fragment;
        this.index = index;
        this.sendable = sendable;
        this.lookable = lookable;
        this.content = content;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtil.post(new HideLoadingRunnable(this));
        AppUtil.showNotice("图片上传失败,请重新选择");
    }

    @Override
    protected void onAllUploaded(List<ImageBean> imageBeans) {
        // The WriteFragment is handed on to saveDiary together with the index and the send and
        // look flags captured at construction.
        CloudApi.saveDiary(index, sendable, lookable, ContentType.TEXT, content,
                imageBeans, fragment);
    }
}
