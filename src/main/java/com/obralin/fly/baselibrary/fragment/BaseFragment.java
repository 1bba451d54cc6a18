package com.obralin.fly.baselibrary.fragment;

import android.support.v4.app.Fragment;

import com.analytics.agent.PageAnalytics;

public abstract class BaseFragment extends Fragment implements PageTrackable {

    public final String tag = getClass().getSimpleName();


    @Override
    public boolean isLazyEnabled() {
        return false;
    }

    public void finishActivity() {
        try {
            k().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void t() {
        super.t();
        PageAnalytics.onPageStart(tag);
    }

    @Override
    public void u() {
        super.u();
        PageAnalytics.onPageEnd(tag);
    }
}
