/*
 * Forwards a click on a row to its holder's onItemClick, with the position read at click time.
 */
package com.dorralor.kittygirl.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final BaseViewHolder holder;

    ItemClickListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick(v, holder.getAdapterPosition());
    }
}
