/*
 * Pull-to-refresh feed of photo-show topics. getLoadState fetches one page of topics from
 * CloudApi, and createContentView wraps a RecyclerView holding a PhotoShowAdapter inside a
 * SwipeRefreshLayout. A refresh runs PhotoShowLoader, which is given this fragment, on the shared
 * thread pool. adapter and refreshLayout are package-visible so that loader can reach them.
 */
package com.dorralor.kittygirl.view.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.RecyclerViewFactory;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.manager.ThreadPoolHolder;
import fast.library.util.AppUtil;
import fast.library.util.Logger;
import fast.library.util.ViewUtil;
import fast.library.widget.LoadState;

import java.util.List;

/**
 * 美图秀
 * 
 */
public class PhotoShowFragment extends BaseLoadingFragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Page sent to getLoadState; this class keeps it at 0.
	 */
	int  page = 0;
	private List<Topic> topics;
	PhotoShowAdapter adapter;

	SwipeRefreshLayout refreshLayout;
	
	
	@Override
	public void onRefresh() {
		  //刷新数据
		ThreadPoolHolder.getPool().execute(new PhotoShowLoader(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected LoadState getLoadState() {
		// Requests at most PhotoShowAdapter.PAGE_SIZE topics.
		topics = CloudApi.getPhotoShowTopics(page, PhotoShowAdapter.PAGE_SIZE);
		Logger.info(tag, " load topics >> " + topics);
		return resolveState(topics);
	}

	@Override
	protected View createContentView() {
		refreshLayout = ViewUtil.createRefreshLayout(AppUtil.getContext());
		refreshLayout.setOnRefreshListener(this);

		RecyclerView recyclerView = RecyclerViewFactory.createRecyclerView();
		
		recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		recyclerView.setBackgroundResource(R.color.color_dddddd);
		adapter = new PhotoShowAdapter(this, recyclerView, topics);
		recyclerView.setAdapter(adapter);
		// The RecyclerView becomes the layout's child, the content the refresh gesture scrolls.
		refreshLayout.addView(recyclerView);
		return refreshLayout;
	}
	
}
