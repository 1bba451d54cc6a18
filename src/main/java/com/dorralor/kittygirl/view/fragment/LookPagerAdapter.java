/*
 * Supplies the pages and tab titles of the look screen: titles come from R.array.titles, and
 * getItem creates a new page fragment on each call.
 */
package com.dorralor.kittygirl.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.brarelix.mmbeauty.R;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.AppUtil;

public class LookPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final LookFragment fragment;
    String[] titles = AppUtil.getStringArray(R.array.titles);

    public LookPagerAdapter(LookFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // This local hides the fragment field; position 0 gives TopicGroupFragment and every other
        // position gives TopicFragment.
        BaseLoadingFragment fragment;
        switch (position) {
            case 0:
                fragment = new TopicGroupFragment();
                break;
            case 1:
                fragment = new TopicFragment();
                break;
            default:
                fragment = new TopicFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The count follows the title array, or is 2 when the array is null.
        return titles != null ? titles.length : 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
