/*
 * Applies a refreshed first page of photo-show topics to PhotoShowFragment's adapter and ends the
 * pull-to-refresh spinner.
 */
package com.dorralor.kittygirl.view.fragment;

import fast.library.util.CollectionUtil;

import java.util.List;

class PhotoShowUpdater implements Runnable {

    final PhotoShowLoader loader;
    final List topics;

    PhotoShowUpdater(PhotoShowLoader loader, List topics) {
        this.loader = loader;
        this.topics = topics;
    }

    @Override
    public void run() {

        // A null or empty result keeps the current list and page as they are; the spinner is
        // stopped in either case.
        if (!CollectionUtil.isEmpty(topics)) {
            loader.fragment.page = 0;
            loader.fragment.adapter.setDatas(topics);
            loader.fragment.adapter.notifyDataSetChanged();
        }
        loader.fragment.refreshLayout.setRefreshing(false);
    }
}
