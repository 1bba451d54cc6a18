package com.dorralor.kittygirl.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.view.fragment.TodoTopicFragment;
import com.dorralor.kittygirl.view.widget.NavigationBar;

/**
 * 
 * 发布todo 的状态
 * 
 */
public class TodoTopicActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_todo_topic);
		NavigationBar bar = (NavigationBar) findViewById(R.id.navigation);
		bar.setDefaultBackListener(this);
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		// The fragment supplies all of the screen's content, and the activity holds only the bar.
		trans.add(R.id.content, new TodoTopicFragment());
		trans.commit();
	}

}
