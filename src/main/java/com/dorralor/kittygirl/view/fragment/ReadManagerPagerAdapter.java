package com.dorralor.kittygirl.view.fragment;

import android.support.v4.app.Fragment;

import com.dorralor.kittygirl.data.PagerTemp;

import java.util.List;

public class ReadManagerPagerAdapter extends android.support.v4.app.ah {

    final ReadManagerFragment fragment;
    List<PagerTemp> pagerTemps;

    public ReadManagerPagerAdapter(ReadManagerFragment fragment, android.support.v4.app.w fm, List pagerTemps) {
        super(fm);

        this.fragment = fragment;
        this.pagerTemps = pagerTemps;
    }

    @Override
    public Fragment a(int i) {
        // Every page gets a new PhotoDiaryMangerFragment bound to the PagerTemp at that index.
        PhotoDiaryMangerFragment photoDiaryMangerFragment = new PhotoDiaryMangerFragment();
        photoDiaryMangerFragment.setPagerTemp(pagerTemps.get(i));
        return photoDiaryMangerFragment;
    }

    @Override
    public int b() {
        // A null list counts as zero pages.
        return null != pagerTemps ? pagerTemps.size() : 0;
    }

    @Override
    public CharSequence c(int position) {
        return super.c(position);
    }

}
