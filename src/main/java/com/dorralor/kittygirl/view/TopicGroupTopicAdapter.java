/*
 * Load-more list of a group's topics. Tapping a topic opens its detail screen with flag 1 and
 * records an analytics event. Each later page raises the activity's pageIndex, which is shared
 * with TopicGroupTopicsLoader, before requesting that page with PAGE_SIZE.
 */
package com.dorralor.kittygirl.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.adapter.TopicViewHolder;
import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Topic;
import fast.library.analytics.AnalyticsUtil;

import java.util.List;

class TopicGroupTopicAdapter extends BaseLoadMoreAdapter<Topic> {
    final TopicGroupDetailActivity activity;

    public TopicGroupTopicAdapter(TopicGroupDetailActivity activity, RecyclerView recyclerView, List datas) {
        super(recyclerView, datas);
        this.activity = activity;
    }

    @Override
    protected BaseViewHolder createItemHolder(int viewType, ViewGroup parent) {
        return createHolder(viewType, parent);
    }

    @Override
    protected void onItemClick(View view, int position) {
        // Flag 1 marks a topic opened from the group list; TopicDetailLoadListener shows its
        // header only for flag 0.
        TopicDetailActivity.startWithFlag(this.activity, getDatas().get(position), 1);
        AnalyticsUtil.trackEventProperty("浏览帖子", "来源", "圈子详情");
    }

    protected TopicViewHolder createHolder(int viewType, ViewGroup parent) {
        // The activity is passed to each holder along with the parent view.
        return TopicViewHolder.create(parent, activity);
    }

    @Override
    protected List<Topic> fetchMoreData() {
        // If pageIndex was 1, the request is for page 2; the index stays raised even if the page
        // comes back empty.
        activity.pageIndex++;
        return CloudApi.getGroupTopics(activity.topicGroup,
                activity.pageIndex, PAGE_SIZE);
    }
}
