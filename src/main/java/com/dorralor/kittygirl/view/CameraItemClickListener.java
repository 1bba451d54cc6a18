/*
 * Handles taps on the camera tile of the picture picker: when the shared selection already holds
 * as many pictures as the limit, it shows a toast, otherwise it asks the activity to take a photo.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

import com.dorralor.kittygirl.data.Constants;

import fast.library.util.AppUtil;

class CameraItemClickListener implements View.OnClickListener {

    final CameraItemHolder holder;
    final SelectPictureActivity activity;

    CameraItemClickListener(CameraItemHolder holder, SelectPictureActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Constants.mSelectedImage is the same shared collection of paths that PictureViewHolder
        // adds to and removes from as tiles are toggled.
        if (Constants.mSelectedImage.size() == holder.activity.selectLimit) {
            AppUtil.showToast("至多选择 " + holder.activity.selectLimit + " 张");
        } else {
            holder.activity.takePhoto();
        }
    }
}
