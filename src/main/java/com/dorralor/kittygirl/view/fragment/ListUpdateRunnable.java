/*
 * Applies a freshly loaded topic list from AnonymousTopicsLoader to that loader's fragment and
 * ends its refresh animation.
 */
package com.dorralor.kittygirl.view.fragment;

import fast.library.util.CollectionUtil;

import java.util.List;

class ListUpdateRunnable implements Runnable {
    final AnonymousTopicsLoader parent;
    final List list;

    ListUpdateRunnable(AnonymousTopicsLoader parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        if (!CollectionUtil.isEmpty(list)) {
            // A non-empty result restarts paging at 0 and replaces the rows; an empty result keeps
            // both.
            parent.fragment.page = 0;
            parent.fragment.adapter.setDatas(list);
            parent.fragment.adapter.notifyDataSetChanged();
        }
        parent.fragment.refreshLayout.setRefreshing(false);
    }
}
