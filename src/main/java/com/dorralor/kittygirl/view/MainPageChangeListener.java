/*
 * Keeps MainActivity's current fragment in step with the ViewPager: each selected page index is
 * turned into a fragment through FragmentFactory.
 */
package com.dorralor.kittygirl.view;

import android.support.v4.view.ViewPager;

import com.dorralor.kittygirl.view.fragment.FragmentFactory;

/**
 * Makes the selected tab's fragment the one that gets Back first.
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll offsets and scroll state are not needed; only the final selection is acted on.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.setCurrentFragment(FragmentFactory.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
