package com.dorralor.kittygirl.view.fragment;

import android.util.SparseArray;

import fast.library.fragment.BaseFragment;

/**
 * Builds the four top-level fragments by position and remembers the last one built for each
 * position so that get can return it later.
 */
public class FragmentFactory {
    private static SparseArray<BaseFragment> fragments = new SparseArray<>();

    public static BaseFragment create(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new LookFragment();
                break;
            case 1:
                fragment = new DiscoverFragment();
                break;
            case 2:
                fragment = new MessageFragment();
                break;
            case 3:
                fragment = new MeFragment();
                break;
            default:
                break;
        }
        // The result is stored even when it is null, so an unknown position such as 4 caches null.
        // A second create for the same position replaces the earlier instance.
        fragments.put(position, fragment);
        return fragment;
    }

    public static BaseFragment get(int pos) {
        return fragments.get(pos);
    }
}
