/*
 * Shows a vertical RecyclerView backed by a DynamicAdapter. getLoadState loads nothing and reports
 * success at once, and the adapter starts with a null list.
 */
package com.dorralor.kittygirl.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.AppUtil;
import fast.library.widget.LoadState;

public class DynamicFragment extends BaseLoadingFragment{

	private DynamicAdapter adapter;

	@Override
	protected LoadState getLoadState() {
		return LoadState.SUCCEED;
	}

	@Override
	protected View createContentView() {
        RecyclerView listView = new RecyclerView(AppUtil.getContext());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppUtil.getContext()); 
        // Vertical is already LinearLayoutManager's default orientation; here it is set
        // explicitly.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        adapter = new DynamicAdapter(this, listView, null);
        listView.setAdapter(adapter);
        return listView ;
	}
}
