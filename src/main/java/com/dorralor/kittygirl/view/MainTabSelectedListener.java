package com.dorralor.kittygirl.view;

import android.support.design.widget.az;
import android.support.design.widget.bd;

class MainTabSelectedListener implements az {


    final MainActivity activity;

    MainTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(bd tab) {
        switch (tab.c()) {
            case 0:
            case 1:
                activity.contentPager.setCurrentItem(tab.c(), false);
                break;
            case 2:
                activity.contentPager.setCurrentItem(tab.c(), false);
                break;

            case 3:
            case 4:
                // these tabs require a logged-in user
                if (LoginActivity.checkLoggedIn(activity)) {
                    activity.contentPager.setCurrentItem(tab.c(), false);
                }
                break;
        }
    }

    @Override
    public void b(bd tab) {

        activity.tabRefresher = tab;
    }

    @Override
    public void c(bd tab) {

    }
}
