/*
 * Pager adapter that gives each PagerTemp in the list its own PhotoDiaryMangerFragment page.
 */
package com.dorralor.kittygirl.view.fragment;

import android.support.v4.app.Fragment;

import com.dorralor.kittygirl.data.PagerTemp;

import java.util.List;

public class ReadManagerPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final ReadManagerFragment fragment;
    List<PagerTemp> pagerTemps;

    public ReadManagerPagerAdapter(ReadManagerFragment fragment, android.support.v4.app.FragmentManager fm, List pagerTemps) {
        super(fm);

        this.fragment = fragment;
        this.pagerTemps = pagerTemps;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on each call and handed the template at this position, so the
        // list must hold that index.
        PhotoDiaryMangerFragment photoDiaryMangerFragment = new PhotoDiaryMangerFragment();
        photoDiaryMangerFragment.setPagerTemp(pagerTemps.get(position));
        return photoDiaryMangerFragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of failing.
        return null != pagerTemps ? pagerTemps.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

}
