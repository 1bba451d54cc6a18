/*
 * Pages topic groups into a RecyclerView through BaseLoadMoreAdapter and shares its page counter
 * with TopicGroupFragment; rows come from TopicGroupViewHolder, and a tap opens
 * TopicGroupDetailActivity.
 */
package com.dorralor.kittygirl.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.adapter.TopicGroupViewHolder;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.TopicGroup;
import com.dorralor.kittygirl.view.TopicGroupDetailActivity;

import fast.library.analytics.AnalyticsUtil;
import fast.library.util.AppUtil;
import fast.library.util.Logger;

import java.util.List;

class TopicGroupAdapter extends BaseLoadMoreAdapter<TopicGroup> {
    final TopicGroupFragment fragment;

    public TopicGroupAdapter(TopicGroupFragment fragment, RecyclerView recyclerView, List datas) {
        super(recyclerView, datas);
        this.fragment = fragment;
    }

    @Override
    protected BaseViewHolder createItemHolder(int viewType, ViewGroup parent) {
        return TopicGroupViewHolder.create(parent);
    }

    @Override
    protected void onItemClick(View view, int position) {
        // Logging, navigation and both analytics events sit in one try block, so an exception such
        // as an out-of-range position is printed and skips the remaining steps rather than
        // crashing.
        try {
            Logger.info(tag, "onItemClicked position>>>" + position);
            TopicGroupDetailActivity.start(fragment.getActivity(), getDatas().get(position));

            com.umeng.analytics.MobclickAgent.onEvent(AppUtil.getContext(), "topicgroup_forward");
            AnalyticsUtil.trackEventProperty("进入圈子", "来源", "圈子列表");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected List<TopicGroup> fetchMoreData() {
        // The counter is incremented before the request, so page 3 becomes 4 and CloudApi is asked
        // for page 4 with PAGE_SIZE items.
        fragment.page++;
        return CloudApi.getTopicGroups(fragment.page, PAGE_SIZE);
    }
}
