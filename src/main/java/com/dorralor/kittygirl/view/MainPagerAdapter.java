package com.dorralor.kittygirl.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ah;

import com.dorralor.kittygirl.view.fragment.FragmentFactory;

class MainPagerAdapter extends ah {

    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment a(int position) {
        return FragmentFactory.create(position);
    }

    @Override
    public int b() {
        return 4;
    }
}
