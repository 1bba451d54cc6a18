/*
 * A holder for topic rows that DynamicAdapter creates from the item_topic layout; it keeps a
 * reference to the DynamicFragment it was built for.
 */
package com.dorralor.kittygirl.view.fragment;

import android.view.View;

import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.data.Topic;

/**
 * 动态帖子列表的ViewHolder
 */
class DynamicTopicViewHolder extends BaseViewHolder<Topic> {
    final DynamicFragment fragment;

    public DynamicTopicViewHolder(DynamicFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
    }

    @Override
    public void bind(Topic data, int position) {
    }
}
