/*
 * Forwards a row tap to the adapter's onItemClick hook with the holder's adapter position, adding
 * one whenever the adapter has a header holder.
 */
package com.dorralor.kittygirl.adapters;

import android.view.View;

import com.dorralor.kittygirl.adapter.BaseViewHolder;

class ItemClickListener implements View.OnClickListener {
    final BaseLoadMoreAdapter adapter;
    final BaseViewHolder holder;

    ItemClickListener(BaseLoadMoreAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The adapter position is read at tap time, so it reflects inserts and removals made since
        // binding.
        int position = this.adapter.getHeaderHolder() == null ? this.holder.getAdapterPosition() : this.holder.getAdapterPosition() + 1;
        this.adapter.onItemClick(v, position);
    }
}
