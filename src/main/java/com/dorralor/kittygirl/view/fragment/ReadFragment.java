/*
 * Loads the recommended pages from CloudApi and pages through them in a ViewPager. getLoadState
 * stores the list and reports its state, and createContentView hands that list to a
 * ReadPagerAdapter built on this fragment's FragmentManager.
 */
package com.dorralor.kittygirl.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Pager;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.AppUtil;
import fast.library.widget.LoadState;

import java.util.List;

public class ReadFragment extends BaseLoadingFragment {

	private List<Pager> pagers;
	private ViewPager pager;

	@Override
	protected LoadState getLoadState() {
		pagers = CloudApi.getRecommendedPagers();
		return resolveState(pagers);
	}

	@Override
	protected View createContentView() {
		View view = AppUtil.inflateLayout(R.layout.f_read);
		pager = (ViewPager) view.findViewById(R.id.pager);
		// Uses the list from getLoadState, so that load must come first.
		ReadPagerAdapter adapter = new ReadPagerAdapter(this, getFragmentManager(), pagers);
		pager.setAdapter(adapter);
		return view;
	}

}
