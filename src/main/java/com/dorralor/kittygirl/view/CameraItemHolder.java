/*
 * View holder for the camera tile in the picture grid; it binds no data and, at construction,
 * makes its whole item view open the camera through a CameraItemClickListener.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

import com.dorralor.kittygirl.adapter.BaseViewHolder;

class CameraItemHolder extends BaseViewHolder<String> {

    final SelectPictureActivity activity;

    protected CameraItemHolder(SelectPictureActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        itemView.setOnClickListener(new CameraItemClickListener(this, activity));
    }

    @Override
    public void bind(String item, int position) {

    }
}
