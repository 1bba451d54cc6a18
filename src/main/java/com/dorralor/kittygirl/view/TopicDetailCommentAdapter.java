/*
 * Load-more comment list for the topic detail screen. Each row holder gets the activity's flag,
 * and each load raises the activity's comment page counter and then requests that page with the
 * inherited page size.
 */
package com.dorralor.kittygirl.view;

import android.widget.ListView;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.view.topicdetail.TopicDetailReplyAdapter;
import fast.library.adapter.LoadMoreAdapter;
import fast.library.holder.BaseHolder;

import java.util.List;

class TopicDetailCommentAdapter extends LoadMoreAdapter<TopicComment> {
    final TopicDetailActivity activity;

    public TopicDetailCommentAdapter(TopicDetailActivity activity, ListView lv, List datas) {
        super(lv, datas);
        this.activity = activity;
    }

    @Override
    protected BaseHolder createHolder() {
        // The activity's flag is passed to every row holder, so rows can differ with how the
        // screen was opened.
        return new TopicDetailReplyAdapter(activity, activity.flag);
    }

    @Override
    public List<TopicComment> loadData() {
        // The page is advanced before each request, so page N+1 follows page N.
        activity.commentPage++;
        return CloudApi.getTopicComments(activity.topic, activity.commentPage, pageSize);
    }
}
