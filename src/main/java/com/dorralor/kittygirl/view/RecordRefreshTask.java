/*
 * Runnable wrapper around RecordActivity.refreshTimer, so the refresh can be posted or delayed.
 */
package com.dorralor.kittygirl.view;

class RecordRefreshTask implements Runnable {
    final RecordActivity activity;

    RecordRefreshTask(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshTimer();
    }
}
