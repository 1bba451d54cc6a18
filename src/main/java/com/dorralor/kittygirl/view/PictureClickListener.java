/*
 * Click listener for one picture tile; it holds the photo and position from bind time and passes
 * the photo's path to the holder's toggleSelection.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

import com.dorralor.kittygirl.helper.MediaItem;

class PictureClickListener implements View.OnClickListener {

    final PictureViewHolder holder;
    final MediaItem photo;
    final int position;

    PictureClickListener(PictureViewHolder holder, MediaItem photo, int position) {
        this.holder = holder;
        this.photo = photo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.toggleSelection(photo.path, position);
    }
}
