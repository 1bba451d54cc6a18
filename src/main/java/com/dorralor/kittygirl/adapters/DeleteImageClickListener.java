/*
 * Removes the image at a fixed position from the shared selection list Constants.mSelectedImage
 * and refreshes the adapter. SelectedImageAdapter creates a new listener on each bind, so the
 * captured position matches the cell's current index.
 */
package com.dorralor.kittygirl.adapters;

import android.view.View;

import com.dorralor.kittygirl.data.Constants;

class DeleteImageClickListener implements View.OnClickListener {
    final SelectedImageAdapter adapter;
    final int position;

    DeleteImageClickListener(SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Constants.mSelectedImage.remove(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
