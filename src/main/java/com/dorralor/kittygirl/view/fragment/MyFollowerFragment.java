/*
 * Shows the current user's followers in a list. getLoadState runs a LeanCloud query for users
 * following the current user's object id and keeps the result in followers. createContentView then
 * hands that same list to a FollowerAdapter inside a default ListView, so it expects getLoadState
 * to have filled followers first. A click on the left navigation button finishes the host
 * activity.
 */
package com.dorralor.kittygirl.view.fragment;

import android.view.View;
import android.widget.ListView;

import cn.brarelix.mmbeauty.R;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.MyUser;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.AppUtil;
import fast.library.util.Logger;
import fast.library.util.ViewUtil;
import fast.library.widget.LoadState;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 * 
 */
public class MyFollowerFragment extends BaseLoadingFragment implements View.OnClickListener {

	private FollowerAdapter adapter;

	private List<MyUser> followers;

	@Override
	protected LoadState getLoadState() {
		try {
			AVQuery<MyUser> query = MyUser.followerQuery(UserApi.getObjectId(), MyUser.class);
			// include("follower") makes the query return each referenced follower object with its
			// result, so the adapter can read it without another query.
			query.include("follower");
			followers = query.find();
			Logger.info(tag, "load >>> " + followers);
		} catch (AVException e) {
			e.printStackTrace();
		}
		// If find() threw before assigning, followers is still null on a first load; an empty list
		// is put in its place so resolveState and the adapter never get null.
		if (followers == null) {
			followers = new ArrayList<>();
		}

		return resolveState(followers);
	}

	@Override
	protected View createContentView() {
		ListView listView = ViewUtil.createDefaultListView(AppUtil.getContext());
		adapter = new FollowerAdapter(this, listView, followers);
		listView.setAdapter(adapter);
		return listView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navi_left_btn:
			getActivity().finish();
			break;
		}
	}

}
