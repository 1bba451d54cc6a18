/*
 * Shows a page of anonymous topics in a pull-to-refresh list. getLoadState fetches the topics into
 * a field, and createContentView hands that same list to an AnonymousAdapter inside a
 * SwipeRefreshLayout, so the fetch has to happen before the view is built. A swipe down does not
 * reload inline: it hands an AnonymousTopicsLoader to the shared thread pool.
 */
package com.dorralor.kittygirl.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.AudioPlayer;
import com.dorralor.kittygirl.helper.RecyclerViewFactory;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.manager.ThreadPoolHolder;
import fast.library.util.AppUtil;
import fast.library.util.Logger;
import fast.library.util.ViewUtil;
import fast.library.widget.LoadState;

import java.util.List;

public class AnonymousFragment extends BaseLoadingFragment implements SwipeRefreshLayout.OnRefreshListener{

	AnonymousAdapter adapter ; 
	AudioPlayer helper ; 
	/**
	 * Written by getLoadState and read by createContentView; it stays null until a load has run.
	 */
	private List<Topic> topics ; 
	SwipeRefreshLayout refreshLayout ; 
	/**
	 * Zero-based page index sent with AnonymousAdapter.PAGE_SIZE to the topic fetch.
	 */
	int page = 0 ;
	@Override
	public void onRefresh() {
		// The loader runs on the shared pool and is given this fragment, so the network work stays
		// off the UI thread.
		ThreadPoolHolder.getPool().execute(new AnonymousTopicsLoader(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// One AudioPlayer per fragment instance, created in onCreate before any view exists.
		helper = new AudioPlayer();
	}

	@Override
	protected LoadState getLoadState() {
		// This is a blocking network call. The list is kept in the field so createContentView can
		// pass it to the adapter.
		topics = CloudApi.getAnonymousTopics(page, AnonymousAdapter.PAGE_SIZE) ; 
		Logger.info(tag, " load topics >> "+topics);
		return resolveState(topics);
	}

	@Override
	protected View createContentView() {
	       refreshLayout = ViewUtil.createRefreshLayout(AppUtil.getContext());
	        refreshLayout.setOnRefreshListener(this);
	        RecyclerView listView = RecyclerViewFactory.createRecyclerView();

			listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			listView.setBackgroundResource(R.color.pink_light);
	        adapter = new AnonymousAdapter(this, listView, topics);
	        listView.setAdapter(adapter);
	        refreshLayout.addView(listView);
	        return refreshLayout ;
	}

}
