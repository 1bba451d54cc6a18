package com.dorralor.kittygirl.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.adapter.TodoProgressViewHolder;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.data.TodoProgress;

import java.util.List;

class TodoProgressAdapter extends BaseLoadMoreAdapter<TodoProgress> {

    final TodoDetailActivity activity;

    public TodoProgressAdapter(TodoDetailActivity activity, RecyclerView recyclerView, List datas) {
        super(recyclerView, datas);
        this.activity = activity;
    }

    @Override
    protected BaseViewHolder createItemHolder(int viewType, ViewGroup parent) {
        return createHolder(viewType, parent);
    }

    @Override
    protected void onItemClick(View view, int position) {
    }

    protected TodoProgressViewHolder createHolder(int viewType, ViewGroup parent){
        // The holder gets the adapter's whole data list, not a single item.
        return TodoProgressViewHolder.create(getDatas(), parent);
    }

    @Override
    protected List fetchMoreData() {
        // The counter is raised before the request, so if page is 1 the next call asks for page 2;
        // the counter stays raised even if that request returns nothing.
        activity.page++;
        return CloudApi.getTodoProgresses(activity.todo, activity.page, PAGE_SIZE);
    }
}
