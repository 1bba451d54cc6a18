/*
 * Forwards a long press to onItemLongClick with the holder's adapter position, plus one when a
 * header holder exists. It returns the hook's answer, so true consumes the long press.
 */
package com.dorralor.kittygirl.adapters;

import android.view.View;

import com.dorralor.kittygirl.adapter.BaseViewHolder;

class ItemLongClickListener implements View.OnLongClickListener {
    final BaseLoadMoreAdapter adapter;
    final BaseViewHolder holder;

    ItemLongClickListener(BaseLoadMoreAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = this.adapter.getHeaderHolder() == null ? this.holder.getAdapterPosition() : this.holder.getAdapterPosition() + 1;
        return this.adapter.onItemLongClick(v, position);
    }
}
