/*
 * Updates the image browser's page counter each time a page is selected.
 */
package com.dorralor.kittygirl.view;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ImageBrowserActivity activity;

    ImagePageChangeListener(ImageBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so the first of 5 images reads 1/5.
        activity.progressText.setText((position + 1) + "/" + activity.images.size());
    }
}
