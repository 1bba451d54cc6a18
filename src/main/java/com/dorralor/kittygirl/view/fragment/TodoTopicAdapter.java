package com.dorralor.kittygirl.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.adapter.TopicViewHolder;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.view.TodoTopicDetailActivity;

import java.util.List;

class TodoTopicAdapter extends BaseLoadMoreAdapter<Topic> {
    final TodoTopicFragment fragment;

    public TodoTopicAdapter(TodoTopicFragment fragment, RecyclerView recyclerView, List datas) {
        super(recyclerView, datas);
        this.fragment = fragment;
    }

    @Override
    protected BaseViewHolder createItemHolder(int viewType, ViewGroup parent) {
        return createTodoViewHolder(viewType, parent);
    }

    @Override
    protected void onItemClick(View view, int position) {
        TodoTopicDetailActivity.start(fragment.getActivity(), getDatas().get(position));
    }

    protected TopicViewHolder createTodoViewHolder(int viewType, ViewGroup parent) {
        return TopicViewHolder.create(parent, fragment.getActivity());
    }

    @Override
    protected List fetchMoreData() {
        // The counter moves forward before the request, so after page 0 the next load-more asks
        // CloudApi for page 1, in PAGE_SIZE chunks.
        fragment.page++;
        return CloudApi.getTodoTopics(fragment.page, PAGE_SIZE);
    }
}
