/*
 * Applies the comments read by CommentLoadRunnable to the MessageFragment's adapter, leaves the
 * old rows in place when the list is empty, and stops the refresh indicator in every case.
 */
package com.dorralor.kittygirl.view.fragment;

import fast.library.util.CollectionUtil;

import java.util.List;

class CommentUpdateRunnable implements Runnable {
    final CommentLoadRunnable parent;
    final List list;

    CommentUpdateRunnable(CommentLoadRunnable parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        if (!CollectionUtil.isEmpty(list)) {
            parent.fragment.adapter.setItems(list);
            parent.fragment.adapter.notifyDataSetChanged();
        }
        parent.fragment.refreshLayout.setRefreshing(false);
    }
}
