/*
 * Runs on a pool thread: asks the adapter for the next page, then posts the resulting state back
 * with LoadMoreResultTask, which updates the footer.
 */
package com.dorralor.kittygirl.adapter;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

class LoadMoreTask implements Runnable {
    final LoadMoreViewHolder holder;

    LoadMoreTask(LoadMoreViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        LoadState loadMore = holder.adapter.loadMore();
        Logger.info("moreholder", "计算 下次 loadMore =" + loadMore);

        AppUtil.post(new LoadMoreResultTask(this, loadMore));
    }
}
