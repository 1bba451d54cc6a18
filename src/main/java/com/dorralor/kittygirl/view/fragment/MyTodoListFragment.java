package com.dorralor.kittygirl.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.helper.RecyclerViewFactory;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.Logger;
import fast.library.widget.LoadState;

import java.util.List;

public class MyTodoListFragment extends BaseLoadingFragment {

	/**
	 * Page index sent with each request; this class never changes it, so only page 0 is asked for.
	 */
	int  page = 0;
	private List<TodoList> todoLists;
	private MyTodoListAdapter adapter;

	@Override
	protected LoadState getLoadState() {
		
		todoLists = CloudApi.getAllTodoLists(UserApi.getCurrentUser(), page, MyTodoListAdapter.PAGE_SIZE);

		Logger.info(tag, " load datas >> " + todoLists);

		return resolveState(todoLists);
	}

	@Override
	protected View createContentView() {
		RecyclerView recyclerView = RecyclerViewFactory.createRecyclerView();
		recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The adapter gets the list stored by getLoadState, so that load must have run before the
		// view is built.
		adapter = new MyTodoListAdapter(this, recyclerView, todoLists);
		recyclerView.setAdapter(adapter);
		return recyclerView;
	}
	
}
