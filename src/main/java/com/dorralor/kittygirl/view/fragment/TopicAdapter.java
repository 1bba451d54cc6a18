/*
 * Pages recommended topics into a RecyclerView through BaseLoadMoreAdapter for TopicFragment,
 * whose page counter is also reset to 0 by TopicLoadDoneRunnable. Rows are TopicPhotoViewHolder
 * instances, and a tap opens the topic's detail screen and records two analytics events.
 */
package com.dorralor.kittygirl.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.adapter.TopicPhotoViewHolder;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.view.TopicDetailActivity;

import fast.library.analytics.AnalyticsUtil;
import fast.library.util.AppUtil;
import fast.library.util.Logger;

import java.util.List;

class TopicAdapter extends BaseLoadMoreAdapter<Topic> {
    final TopicFragment fragment;

    public TopicAdapter(TopicFragment fragment, RecyclerView recyclerView, List datas) {
        super(recyclerView, datas);
        this.fragment = fragment;
    }

    @Override
    protected BaseViewHolder createItemHolder(int viewType, ViewGroup parent) {
        return createTopicViewHolder(viewType, parent);
    }

    @Override
    protected void onItemClick(View view, int position) {
        Logger.info(tag, "onItemClicked position>>>" + position);
        // Flag 1 is passed to TopicDetailActivity; the events then go to MobclickAgent and to
        // AnalyticsUtil as a property event.
        TopicDetailActivity.startWithFlag(fragment.getActivity(), getDatas().get(position), 1);

        com.umeng.analytics.MobclickAgent.onEvent(AppUtil.getContext(), "topic_to_detail");
        AnalyticsUtil.trackEventProperty("浏览帖子", "来源", "姐妹说");
    }

    protected TopicPhotoViewHolder createTopicViewHolder(int viewType, ViewGroup parent) {
        return TopicPhotoViewHolder.create(parent, fragment.getActivity());
    }

    @Override
    protected List fetchMoreData() {
        // The counter is advanced before the request, so after a refresh to page 0 the first
        // load-more fetches page 1; the log reports 0 when the result is null.
        fragment.page++;
        List list = CloudApi.getRecommendedTopics(fragment.page, PAGE_SIZE);
        Logger.info(tag, "onLoadMore page=" + fragment.page + " topic size:" + (list == null ? "0" : list.size() + ""));
        return list;
    }
}
