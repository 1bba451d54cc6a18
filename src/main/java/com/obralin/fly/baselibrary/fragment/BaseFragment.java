package com.obralin.fly.baselibrary.fragment;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment implements PageTrackable {

    public final String tag = getClass().getSimpleName();


    @Override
    public boolean isLazyEnabled() {
        return false;
    }

    public void finishActivity() {
        try {
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }
}
