/*
 * Removes the path at the holder's current adapter position from the photo list, then redraws the
 * whole grid so later photos and the add slot move up.
 */
package com.dorralor.kittygirl.adapters;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final PhotoViewHolder holder;
    final TrendPhotoAdapter adapter;

    DeleteClickListener(PhotoViewHolder holder, TrendPhotoAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.holder.adapter.getDatas().remove(this.holder.getAdapterPosition());
        this.holder.photoAdapter.notifyDataSetChanged();
    }
}
