/*
 * Maps main tab selections onto the content pager, switching pages without the smooth-scroll
 * animation. It also records the tab being left in MainActivity.previousTab.
 */
package com.dorralor.kittygirl.view;

import android.support.design.widget.TabLayout;

class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {


    final MainActivity activity;

    MainTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
            case 1:
                activity.contentPager.setCurrentItem(tab.getPosition(), false);
                break;
            case 2:
                activity.contentPager.setCurrentItem(tab.getPosition(), false);
                break;

            case 3:
            case 4:
                // these tabs require a logged-in user
                if (LoginActivity.checkLoggedIn(activity)) {
                    activity.contentPager.setCurrentItem(tab.getPosition(), false);
                }
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        activity.previousTab = tab;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
