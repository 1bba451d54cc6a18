/*
 * Shows a list of topic comments in a padded, pull-to-refresh ListView, placed inside an inflated
 * container layout. onCreateView builds the views and immediately starts the first load on the
 * shared thread pool through MessageLoadRunnable; a swipe down starts CommentLoadRunnable instead.
 * Both runnables receive this fragment, and its comments, adapter and listView fields are
 * package-visible.
 */
package com.dorralor.kittygirl.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.helper.AudioPlayer;

import fast.library.fragment.BaseFragment;
import fast.library.manager.ThreadPoolHolder;
import fast.library.util.AppUtil;
import fast.library.util.ViewUtil;

import java.util.List;

public class MessageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	List<TopicComment> comments;
	TopicCommentAdapter adapter ; 
	AudioPlayer helper ; 
	SwipeRefreshLayout refreshLayout ; 
	ListView listView ;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout containerLayout = (LinearLayout) AppUtil.inflateLayout(R.layout.message_empty);
		
		refreshLayout = ViewUtil.createRefreshLayout(AppUtil.getContext());
		refreshLayout.setOnRefreshListener(this);
		listView = ViewUtil.createListView(AppUtil.getContext(), true, 
				R.drawable.selector_list, 2, 
				AppUtil.dpToPx(12), AppUtil.getDrawableById(R.drawable.transparent));
		listView.setPadding(AppUtil.dpToPx(10),0, AppUtil.dpToPx(10),0);
	    listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
	    // Adds an empty header view above the first row.
	    listView.addHeaderView(new View(AppUtil.getContext()));
		
		refreshLayout.addView(listView);
		containerLayout.addView(refreshLayout);
		
		// Runs after listView and refreshLayout are assigned, so the loader can reach both of them
		// through this fragment.
		loadMessages();
		return containerLayout;
	}

	@Override
	public void onRefresh() {
		ThreadPoolHolder.getPool().execute(new CommentLoadRunnable(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// One AudioPlayer per fragment instance, created in onCreate before the view.
		helper = new AudioPlayer();
	}

	protected void loadMessages() {
		ThreadPoolHolder.getPool().execute(new MessageLoadRunnable(this));
	}

}
