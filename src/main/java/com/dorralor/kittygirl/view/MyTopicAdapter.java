/*
 * Paged list of the current user's topics for MyTopicActivity. Every row uses a
 * TopicPhotoViewHolder whatever its view type, and a tap opens TopicDetailActivity with the tapped
 * Topic. Further pages come from CloudApi through BaseLoadMoreAdapter's fetchMoreData hook, using
 * the page counter kept on the activity.
 */
package com.dorralor.kittygirl.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.adapter.TopicPhotoViewHolder;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.Topic;
import fast.library.analytics.AnalyticsUtil;

import java.util.List;

class MyTopicAdapter extends BaseLoadMoreAdapter<Topic> {
    final MyTopicActivity activity;

    public MyTopicAdapter(MyTopicActivity activity, RecyclerView recyclerView, List<Topic> topics) {
        super(recyclerView, topics);
        this.activity = activity;
    }

    @Override
    protected BaseViewHolder createItemHolder(int viewType, ViewGroup parent) {
        return createHolder(viewType, parent);
    }

    @Override
    protected void onItemClick(View view, int position) {
        // position indexes getDatas() directly, and the analytics event records this list as the
        // source of the view.
        TopicDetailActivity.startWithFlag(activity, getDatas().get(position), 1);
        AnalyticsUtil.trackEventProperty("浏览帖子", "来源", "我的帖子");
    }

    /**
     * The single factory for holders ignores viewType, so an override here changes the holder for
     * every row.
     */
    protected TopicPhotoViewHolder createHolder(int viewType, ViewGroup parent) {
        return TopicPhotoViewHolder.create(parent, activity);
    }

    @Override
    protected boolean canLoadMore() {
        return super.canLoadMore();
    }

    @Override
    protected List<Topic> fetchMoreData() {
        // The page counter is advanced before the request and is stored on the activity, not the
        // adapter. If the last load used page 2, this call asks for page 3 with PAGE_SIZE rows.
        activity.page++;
        return CloudApi.getUserTopics(UserApi.getCurrentUser(), activity.page, PAGE_SIZE);
    }
}
