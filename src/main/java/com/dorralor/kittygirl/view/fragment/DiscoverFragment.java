/*
 * Hosts the discover screen's tabbed pager and a button for posting into whichever tab is showing.
 * onViewCreated wires the pager adapter and tabs first and only then calls setupViews, because
 * setupViews needs the pager to attach its page listener. A tap goes through the login and
 * posting-ban checks, then starts the recorder for tab 0 or the picture picker for tab 1. The
 * picker's result arrives in onActivityResult, which opens the photo post screen with the first
 * image from the shared selection list in Constants.
 */
package com.dorralor.kittygirl.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.view.LoginActivity;
import com.dorralor.kittygirl.view.PostPhotoActivity;
import com.dorralor.kittygirl.view.RecordActivity;
import com.dorralor.kittygirl.view.SelectPictureActivity;
import com.umeng.analytics.MobclickAgent;

import fast.library.analytics.AnalyticsUtil;
import fast.library.fragment.BaseFragment;
import fast.library.util.AppUtil;

public class DiscoverFragment extends BaseFragment implements View.OnClickListener {

	ImageView sendTopicButton;
	private ViewPager pager;

	private void setupViews(View v) {
		sendTopicButton = (ImageView) v.findViewById(R.id.f_look_sendtopic);
		sendTopicButton.setOnClickListener(this);

		// The pager must already be set, so this method may only run after onViewCreated assigns
		// it.
		pager.addOnPageChangeListener(new DiscoverPageListener(this));
		
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.f_discover, container, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the picture-picker request is handled. The result code is not checked, so the
		// shared selection list alone decides whether a post screen opens.
		switch (requestCode) {
		case Constants.REQUESTCODE_OPEN_SELECTPIC:
			if(Constants.mSelectedImage.size() > 0)	PostPhotoActivity.launch(this, Constants.mSelectedImage.get(0));
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab);
		pager = (ViewPager) view.findViewById(R.id.pager);
		pager.setAdapter(new DiscoverPagerAdapter(this, getChildFragmentManager()));

		tabLayout.setupWithViewPager(pager);
		// Opens on the first tab without a scroll animation.
		pager.setCurrentItem(0,false);
		setupViews(view);
	}
	
	@Override
	public void onClick(View v) {
		
		// Nothing happens unless checkLoggedIn returns true. A banned user gets a toast and an
		// analytics event and goes no further.
		if(LoginActivity.checkLoggedIn(this)){
			if (UserApi.isForbidden()) {
				AppUtil.showToast("您已被禁言，请等待解禁");
				MobclickAgent.onEvent(AppUtil.getContext(), "topic_forward_forbid");
				return;
			}
			switch (v.getId()) {
			case R.id.f_look_sendtopic:
				switch (pager.getCurrentItem()) {
				case 1:
					// Clearing the shared list first stops onActivityResult from posting an image
					// left over from an earlier pick.
					Constants.mSelectedImage.clear();
					SelectPictureActivity.startFromFragment(this, 1);
					MobclickAgent.onEvent(AppUtil.getContext(), "photowall_forward_pick");
					AnalyticsUtil.trackEventProperty("照片墙", "发帖", "进入");
					break;
				case 0:
					RecordActivity.startActivityCompat(this, RecordActivity.class);
					MobclickAgent.onEvent(AppUtil.getContext(), "anony_foward_record");
					AnalyticsUtil.trackEventProperty("匿名说", "发帖", "进入");
					break;
					
				default:
					break;
				}

				break;
			default:
				break;
			}
		}
	}

}
