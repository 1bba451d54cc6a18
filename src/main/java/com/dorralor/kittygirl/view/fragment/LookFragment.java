/*
 * Hosts a tabbed pager that opens on its second tab, plus a post button. onViewCreated binds the
 * LookPagerAdapter and the tabs before setupViews attaches the click listener. A tap on the button
 * has to pass the login and posting-ban checks; then a popup anchored to the button opens, and
 * NewTopicChooser handles the user's choice.
 */
package com.dorralor.kittygirl.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.helper.PopupWindows;
import com.dorralor.kittygirl.view.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import fast.library.analytics.AnalyticsUtil;
import fast.library.fragment.BaseFragment;
import fast.library.util.AppUtil;

public class LookFragment extends BaseFragment implements View.OnClickListener {

	private View sendTopicButton;
	private ViewPager pager;

	private void setupViews(View v) {

		sendTopicButton = v.findViewById(R.id.f_look_sendtopic);
		sendTopicButton.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.f_look, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab);
		pager = (ViewPager) view.findViewById(R.id.pager);
		pager.setAdapter(new LookPagerAdapter(this, getChildFragmentManager()));
		tabLayout.setupWithViewPager(pager);
		// Index 1 is the second tab, and false skips the scroll animation.
		pager.setCurrentItem(1,false);
		setupViews(view);
	}
	
	@Override
	public void onClick(View v) {	
		switch (v.getId()) {
		case R.id.f_look_sendtopic:
			// A banned user gets a toast and an analytics event and no popup.
			if (LoginActivity.checkLoggedIn(this)) {
				if (UserApi.isForbidden()) {
					AppUtil.showToast("您已被禁言，请等待解禁");
					MobclickAgent.onEvent(AppUtil.getContext(), "topic_forward_forbid");
					return;
				}
				PopupWindows.showTopicPopup(v, new NewTopicChooser(this));
			    MobclickAgent.onEvent(AppUtil.getContext(), "topic_new_recommend");
			    AnalyticsUtil.trackEvent("推荐-发帖");
			}
			break;
		default:
			break;
		}
	}
}
