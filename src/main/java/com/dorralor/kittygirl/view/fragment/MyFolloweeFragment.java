/*
 * Lists the users the current user follows and lets the user unfollow one after confirming.
 * getLoadState runs a blocking followee query that includes the followee object, and
 * createContentView hands the result to FolloweeAdapter. showUnfollowDialog asks for confirmation
 * through an UnfollowConfirmListener that holds this fragment and the user; unfollow then sends
 * the request and passes the outcome to UnfollowCallback.
 */
package com.dorralor.kittygirl.view.fragment;

import android.view.View;
import android.widget.ListView;

import cn.brarelix.mmbeauty.R;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.helper.DialogUtils;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.AppUtil;
import fast.library.util.ViewUtil;
import fast.library.widget.LoadState;

import java.util.List;

public class MyFolloweeFragment extends BaseLoadingFragment implements View.OnClickListener {
	
	List<MyUser> followees ;
	
	FolloweeAdapter adapter ;

	public void showUnfollowDialog(MyUser user){
		DialogUtils.showDialog("取消关注"+user.getNickName() + "?", new UnfollowConfirmListener(this,user), getFragmentManager());
	}
	@Override
	protected LoadState getLoadState() {
		try {
			AVQuery query = MyUser.followeeQuery(UserApi.getObjectId(), MyUser.class) ;
			query.include("followee");
			// If the query throws, the error is printed and followees keeps its earlier value
			// (null on the first load) before resolveState judges it.
			followees = query.find() ;
		} catch (AVException e) {
			e.printStackTrace();
		}
		return resolveState(followees);
	}
	
	public void unfollow(MyUser user){
		UserApi.unfollow(user.getObjectId(), new UnfollowCallback(this, user));
	}

	@Override
	protected View createContentView() {
		ListView listView = ViewUtil.createDefaultListView(AppUtil.getContext());
        adapter = new FolloweeAdapter(this, listView, followees);
        listView.setAdapter(adapter);
        return listView ;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The left navigation button closes the host activity.
		case R.id.navi_left_btn:
			//返回
			getActivity().finish();
			break;

		default:
			break;
		}
	}
	
	
}
