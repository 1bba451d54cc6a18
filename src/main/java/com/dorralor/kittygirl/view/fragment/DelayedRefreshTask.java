/*
 * When run, turns off the fragment's refresh indicator and does nothing else.
 */
package com.dorralor.kittygirl.view.fragment;

/**
 * Ends the goal card's pull-to-refresh.
 */
class DelayedRefreshTask implements Runnable {
    final TodoFragment fragment;

    DelayedRefreshTask(TodoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
