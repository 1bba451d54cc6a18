/*
 * Photo grid adapter for up to nine image paths, with no paging. canLoadMore is always false, so
 * no footer row exists, and getItemCount adds one add slot after the paths until nine are chosen.
 * AddClickListener opens the picture picker from the public fragment.
 */
package com.dorralor.kittygirl.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.adapter.BaseViewHolder;
import fast.library.fragment.BaseFragment;
import fast.library.util.AppUtil;

import java.util.List;

public class TrendPhotoAdapter extends BaseLoadMoreAdapter<String> {

    public BaseFragment fragment;

    public TrendPhotoAdapter(BaseFragment fragment, RecyclerView recyclerView, List<String> datas) {
        super(recyclerView, datas);
        this.fragment = fragment;
    }

    @Override
    protected BaseViewHolder createItemHolder(int viewType, ViewGroup parent) {

        return new PhotoViewHolder(this, this, AppUtil.inflateView(R.layout.item_photo_popub, parent));
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public AnimationType getAnimationType() {
        return AnimationType.AlphaIn;
    }

    @Override
    public int getItemCount() {
        // The list must not be null here. For example, 4 paths give 5 rows and 9 paths give 9.
        return (getDatas().size() != 9) ? getDatas().size() + 1 : 9;
    }
}
