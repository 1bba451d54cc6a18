/*
 * Shows MessageFragment's topic comments in a ListView through LoadMoreAdapter, with
 * TopicCommentHolder rows built from the fragment's activity.
 */
package com.dorralor.kittygirl.view.fragment;

import android.widget.ListView;

import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.view.TopicDetailActivity;
import com.dorralor.kittygirl.view.topicdetail.TopicCommentHolder;

import fast.library.adapter.LoadMoreAdapter;
import fast.library.holder.BaseHolder;

import java.util.List;

class TopicCommentAdapter extends LoadMoreAdapter<TopicComment> {
    final MessageFragment fragment;

    public TopicCommentAdapter(MessageFragment fragment, ListView listView, List list) {
        super(listView, list);
        this.fragment = fragment;
    }

    @Override
    protected BaseHolder createHolder() {
        return new TopicCommentHolder(fragment.getActivity());
    }

    @Override
    public void onContentClick(int position) {
        // Opening the commented topic is wrapped so that any exception, whether from the lookup or
        // from starting TopicDetailActivity, is printed and the click is dropped instead of
        // crashing.
        try {
            Topic topic = getItems().get(position).getTopic();
            TopicDetailActivity.start(fragment.getActivity(), topic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
