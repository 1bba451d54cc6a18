package com.dorralor.kittygirl.view.fragment;

/**
 * First load of the goals pager, shown with the refresh spinner.
 */
class InitTask implements Runnable {
    final FightFragment fragment;

    InitTask(FightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.onRefresh();
    }
}
