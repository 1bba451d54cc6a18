package com.dorralor.kittygirl.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.view.MyLevel2Activity;
import com.dorralor.kittygirl.view.MyResumeActivity;
import com.dorralor.kittygirl.view.MyTopicActivity;
import com.dorralor.kittygirl.view.SetActivity;
import com.dorralor.kittygirl.view.SpaceActivity;

import fast.library.fragment.BaseFragment;
import fast.library.util.AppUtil;

public class MeFragment extends BaseFragment implements View.OnClickListener {

	private ImageView userIcon;
	private TextView nicknameView;
	TextView followeeCountView;
	TextView followerCountView;

	/**
	 * Set once in onCreateView. bindUser and onClick both read it, so they assume the view was
	 * created with a logged-in user.
	 */
	MyUser user;

	private void loadUser() {
		UserApi.fetchFriendship(UserApi.getObjectId(), new UserCountListener(this));
	}

	private void bindUser() {
		nicknameView.setText(user.getNickName());

		ImageLoader.loadAvatar(userIcon, user.getPortrait(), true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		user = UserApi.getCurrentUser();
		// With no logged-in user, no view is returned and none of the view fields are assigned.
		if (user == null) {
			return null;
		}
		View view = AppUtil.inflateLayout(R.layout.f_myspace);
		userIcon = (ImageView) view.findViewById(R.id.user_icon);
		nicknameView = (TextView) view.findViewById(R.id.nickname);
		followeeCountView = (TextView) view.findViewById(R.id.me_myfollowee_cout);
		followerCountView = (TextView) view.findViewById(R.id.me_myfollower_cout);

		userIcon.setOnClickListener(this);
		nicknameView.setOnClickListener(this);

		view.findViewById(R.id.edit_user).setOnClickListener(this);
		view.findViewById(R.id.me_myfollower).setOnClickListener(this);
		view.findViewById(R.id.me_myfollowee).setOnClickListener(this);
		view.findViewById(R.id.me_myNotes).setOnClickListener(this);
		view.findViewById(R.id.me_myTodo).setOnClickListener(this);
		view.findViewById(R.id.me_myTopic).setOnClickListener(this);
		view.findViewById(R.id.me_set).setOnClickListener(this);

		// The view fields must be assigned before bindUser writes into them, so this call comes
		// after the lookups.
		bindUser();
		loadUser();
		return view;
	}

	public void openMyTopics() {
		// Uses request code 121, which this fragment's onActivityResult does not match, so that
		// result reaches only the base class.
		startActivityForResult(new Intent(AppUtil.getContext(), MyTopicActivity.class),
				121);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Rebinding reads the stored user object again; the user is not refetched here.
		case Constants.REQUESTCODE_EDIT_USER:
			if (resultCode == Activity.RESULT_OK) {
				bindUser();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Tapping either the avatar or the nickname opens the user's own space.
		case R.id.user_icon:
		case R.id.nickname:
			SpaceActivity.start(getActivity(), user.getObjectId());
			break;
		case R.id.edit_user:
			MyResumeActivity.startFromFragment(this);
			break;
		case R.id.me_myfollowee:
			MyLevel2Activity.start(getActivity(), Constants.FLAG_MY_FOLLOWEE);
			break;
		case R.id.me_myfollower:
			MyLevel2Activity.start(getActivity(), Constants.FLAG_MY_FOLLOWER);
			break;
		case R.id.me_myNotes:
			MyLevel2Activity.start(getActivity(), Constants.FLAG_MY_DIARY);
			break;
		case R.id.me_myTopic:
			openMyTopics();
			break;
		case R.id.me_myTodo:
			MyLevel2Activity.start(getActivity(), Constants.FLAG_MY_TODOLIST);
			break;
		case R.id.me_set:
			SetActivity.start(getActivity());
			break;
		default:
			break;
		}
	}
}
