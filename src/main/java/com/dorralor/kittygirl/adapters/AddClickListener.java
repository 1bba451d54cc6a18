/*
 * Click handler for the add slot in the photo grid. It opens the picture picker from the fragment
 * of the holder's adapter, passing a cap of nine and the list of paths already chosen.
 */
package com.dorralor.kittygirl.adapters;

import android.view.View;

import com.dorralor.kittygirl.view.SelectPictureActivity;

class AddClickListener implements View.OnClickListener {
    final PhotoViewHolder holder;
    final TrendPhotoAdapter adapter;
    final TrendPhotoAdapter photoAdapter;

    AddClickListener(PhotoViewHolder holder, TrendPhotoAdapter adapter, TrendPhotoAdapter photoAdapter) {
        this.holder = holder;
        this.adapter = adapter;
        this.photoAdapter = photoAdapter;
    }

    @Override
    public void onClick(View v) {
        SelectPictureActivity.startFromFragmentWithImages(this.holder.photoAdapter.fragment, 9, this.photoAdapter.getDatas());
    }
}
