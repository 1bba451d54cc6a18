/*
 * Supplies the main screen's fragments from FragmentFactory by position. It also tells
 * MainActivity which fragment is current when the visible page is first built.
 */
package com.dorralor.kittygirl.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorralor.kittygirl.view.fragment.FragmentFactory;

import fast.library.fragment.BaseFragment;

class MainPagerAdapter extends FragmentPagerAdapter {

    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
        // that position yet, so each page is created once.
        BaseFragment fragment = FragmentFactory.create(position);
        // The pager shows its first page without calling onPageSelected.
        if (position == activity.contentPager.getCurrentItem()) {
            activity.setCurrentFragment(fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at four, so the pager only holds positions 0 to 3.
        return 4;
    }
}
