package com.dorralor.kittygirl.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.adapter.TodoListViewHolder;
import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.data.TodoList;

import java.util.List;

/**
 * MyTargetActivity's list of goals.
 */
class TodoAdapter extends BaseLoadMoreAdapter<TodoList> {

    TodoAdapter(RecyclerView recyclerView, List<TodoList> datas) {
        super(recyclerView, datas);
    }

    @Override
    protected BaseViewHolder createItemHolder(int viewType, ViewGroup parent) {
        return TodoListViewHolder.create(getDatas(), parent);
    }
}
