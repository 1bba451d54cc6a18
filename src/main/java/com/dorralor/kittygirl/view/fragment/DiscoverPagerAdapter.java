/*
 * Supplies the pages and tab titles of the discover screen: titles come from the R.array.discover
 * string array, and a new page fragment is created on each getItem call.
 */
package com.dorralor.kittygirl.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.brarelix.mmbeauty.R;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.AppUtil;

public class DiscoverPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final DiscoverFragment fragment;
    String[] titles = AppUtil.getStringArray(R.array.discover);

    public DiscoverPagerAdapter(DiscoverFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // This local hides the fragment field; position 0 gives AnonymousFragment and every other
        // position gives PhotoShowFragment.
        BaseLoadingFragment fragment;
        switch (position) {
            case 0:
                fragment = new AnonymousFragment();
                break;
            case 1:
                fragment = new PhotoShowFragment();
                break;
            default:
                fragment = new PhotoShowFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the title array and falls back to 2 when the array is null.
        return titles != null ? titles.length : 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
