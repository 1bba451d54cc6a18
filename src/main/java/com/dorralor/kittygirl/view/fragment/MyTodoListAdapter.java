package com.dorralor.kittygirl.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.adapter.TodoListViewHolder;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.view.TodoDetailActivity;
import fast.library.util.Logger;

import java.util.List;

class MyTodoListAdapter extends BaseLoadMoreAdapter<TodoList> {

    final MyTodoListFragment fragment;

    public MyTodoListAdapter(MyTodoListFragment fragment, RecyclerView recyclerView, List<TodoList> initData) {
        super(recyclerView, initData);
        this.fragment = fragment;
    }

    @Override
    protected BaseViewHolder createItemHolder(int viewType, ViewGroup viewGroup) {
        return createTodoViewHolder(viewType, viewGroup);
    }

    @Override
    protected void onItemClick(View v, int position) {
        // The position indexes getDatas() directly, so it must be a data row index.
        TodoDetailActivity.startWithTodo(fragment.getActivity(), getDatas().get(position));
    }

    protected TodoListViewHolder createTodoViewHolder(int viewType, ViewGroup viewGroup) {
        Logger.info(this.tag, "onCreateViewHolder  MyDiaryViewHolder cout=====" + getDataCount());
        // The holder gets the adapter's whole data list, not a single item.
        return TodoListViewHolder.create(getDatas(), viewGroup);
    }

    @Override
    protected List fetchMoreData() {
        // The counter rises before the request, so page 1 leads to a request for page 2 with
        // PAGE_SIZE items.
        fragment.page++;
        return CloudApi.getAllTodoLists(UserApi.getCurrentUser(), fragment.page, PAGE_SIZE);
    }
}
