package com.dorralor.kittygirl.view.fragment;

import com.dorralor.kittygirl.view.widget.cleverrecyclerview.CleverRecyclerView;

/**
 * Pull-to-refresh works on the first goal only; further pages scroll back instead.
 */
class PageChangedListener implements CleverRecyclerView.OnPageChangedListener {
    final FightFragment fragment;

    PageChangedListener(FightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(int position) {
        fragment.refreshLayout.setEnabled(position == 0);
    }
}
