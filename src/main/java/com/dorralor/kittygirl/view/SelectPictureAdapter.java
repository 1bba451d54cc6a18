/*
 * Grid adapter for the picture picker: it inflates PictureViewHolder tiles with margins of 8 and a
 * slide-in-from-bottom animation, never loads more pages, and leaves taps to each holder's own
 * listener.
 */
package com.dorralor.kittygirl.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.adapters.AnimationType;
import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.helper.MediaItem;

import fast.library.util.AppUtil;

import java.util.List;

class SelectPictureAdapter extends BaseLoadMoreAdapter<MediaItem> {

    final SelectPictureActivity activity;

    public SelectPictureAdapter(SelectPictureActivity activity, RecyclerView recyclerView, List datas) {
        super(recyclerView, datas);
        this.activity = activity;
        setVerticalMargin(8);
        setHorizontalMargin(8);
        marginEnabled = true;
    }

    @Override
    protected BaseViewHolder createItemHolder(int viewType, ViewGroup parent) {
        return new PictureViewHolder(activity, AppUtil.inflateView(R.layout.item_pic_select, parent));
    }

    /**
     * Left empty because PictureViewHolder sets its own click listener in bind.
     */
    @Override
    protected void onItemClick(View v, int position) {

    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public AnimationType getAnimationType() {
        return AnimationType.SlideInBottom;
    }
}
