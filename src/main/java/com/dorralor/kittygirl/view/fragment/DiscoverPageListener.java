/*
 * Keeps the DiscoverFragment's send button icon in step with the selected ViewPager page; only
 * page selection is handled, and both scroll callbacks are left empty.
 */
package com.dorralor.kittygirl.view.fragment;

import android.support.v4.view.ViewPager;

import cn.brarelix.mmbeauty.R;

import fast.library.util.Logger;

class DiscoverPageListener implements ViewPager.OnPageChangeListener {
    final DiscoverFragment fragment;

    DiscoverPageListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger.info(fragment.tag, "onPageSelected   " + position);
        // Page 0 shows the voice icon and page 1 the camera1 icon; any other position leaves
        // whatever icon was set last.
        switch (position) {
            case 0:
                fragment.sendTopicButton.setImageResource(R.drawable.voice);
                break;
            case 1:
                fragment.sendTopicButton.setImageResource(R.drawable.camera1);
                break;
            default:
                //Nothing to do
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
