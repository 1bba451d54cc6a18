/*
 * Supplies topic rows for the DynamicFragment's RecyclerView on top of BaseLoadMoreAdapter, and
 * routes holder creation to createDynamicViewHolder.
 */
package com.dorralor.kittygirl.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.data.Topic;

import fast.library.util.AppUtil;

import java.util.List;

/**
 * 动态页面的Adapter
 */
class DynamicAdapter extends BaseLoadMoreAdapter<Topic> {
    final DynamicFragment fragment;

    public DynamicAdapter(DynamicFragment fragment, RecyclerView recyclerView, List datas) {
        super(recyclerView, datas);
        this.fragment = fragment;
    }

    @Override
    protected BaseViewHolder createItemHolder(int viewType, ViewGroup parent) {
        return createDynamicViewHolder(viewType, parent);
    }

    /**
     * viewType and parent are not used: every row inflates R.layout.item_topic through
     * AppUtil.inflateLayout and wraps it in a DynamicTopicViewHolder tied to the same fragment.
     */
    protected DynamicTopicViewHolder createDynamicViewHolder(int viewType, ViewGroup parent) {
        View view = AppUtil.inflateLayout(R.layout.item_topic);
        return new DynamicTopicViewHolder(fragment, view);
    }

    /**
     * Returns the base class's view type unchanged, so each position keeps BaseLoadMoreAdapter's
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
