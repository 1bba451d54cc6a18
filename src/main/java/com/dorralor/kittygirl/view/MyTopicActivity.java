/*
 * Shows the user's own topics in a list. onCreate inflates the layout and routes the navigation
 * bar's back button to onClick, which finishes the screen. It then sets the RecyclerView to a
 * linear layout and hands loading to a TopicLoadTask on the shared thread pool. The adapter and
 * topics fields are not assigned in this file.
 */
package com.dorralor.kittygirl.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.RecyclerViewFactory;
import com.dorralor.kittygirl.view.widget.NavigationBar;

import fast.library.manager.ThreadPoolHolder;

import java.util.List;

public class MyTopicActivity extends BaseActivity implements View.OnClickListener {
	RecyclerView	recyclerView;
	MyTopicAdapter	adapter;
	int				page	= 0;
	List<Topic>		topics;

	/**
	 * Loading runs on the pool rather than the UI thread, and the task receives this activity as
	 * its only argument.
	 */
	private void loadTopics() {
		ThreadPoolHolder.getPool().execute(new TopicLoadTask(this));
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.navi_left_btn:
				finish();
				break;
		}

	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytopic);
		NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigation);
		navigationBar.setDefaultBackListener(this);
		recyclerView = (RecyclerView) findViewById(R.id.recycleView);
		RecyclerViewFactory.configureLinearLayout(recyclerView);
		loadTopics();
	}
}
