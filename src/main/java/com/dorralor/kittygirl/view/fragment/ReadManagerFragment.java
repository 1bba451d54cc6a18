/*
 * Review version of the reading pager: loads pending PagerTemp items and shows them one per page
 * through a ReadManagerPagerAdapter. It reuses the f_read layout and this fragment's
 * FragmentManager.
 */
package com.dorralor.kittygirl.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.PagerTemp;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.AppUtil;
import fast.library.widget.LoadState;

import java.util.List;

public class ReadManagerFragment extends BaseLoadingFragment {

	private List<PagerTemp> pagerTemps;
	private ViewPager pager;
	
	private int page = 0;
	
	@Override
	protected LoadState getLoadState() {
		// page stays 0, so this asks for the first 20 pending items only.
		pagerTemps = CloudApi.getPagerTemps(page ,20);
		return resolveState(pagerTemps);
	}

	@Override
	protected View createContentView() {
		View view = AppUtil.inflateLayout(R.layout.f_read);
		pager = (ViewPager) view.findViewById(R.id.pager);
		ReadManagerPagerAdapter adapter = new ReadManagerPagerAdapter(this, getFragmentManager(), pagerTemps);
		pager.setAdapter(adapter);
		return view;
	}
	
}
