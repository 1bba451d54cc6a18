/*
 * Applies the page-0 topics fetched by TopicLoadRunnable to the TopicFragment, then ends the
 * refresh animation in every case.
 */
package com.dorralor.kittygirl.view.fragment;

import fast.library.util.CollectionUtil;

import java.util.List;

class TopicLoadDoneRunnable implements Runnable {
    final TopicLoadRunnable parent;
    final List list;

    TopicLoadDoneRunnable(TopicLoadRunnable parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        if (!CollectionUtil.isEmpty(list)) {
            // Resetting to page 0 matches the page just fetched, so the next load-more asks for
            // page 1; an empty result leaves the rows and the page untouched.
            parent.fragment.page = 0;
            parent.fragment.adapter.setDatas(list);
            parent.fragment.adapter.notifyDataSetChanged();
        }
        parent.fragment.refreshLayout.setRefreshing(false);
    }
}
