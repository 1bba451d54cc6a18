/*
 * Delivers a diary task's exception to its callback with code 500. DiaryTask posts it from its
 * catch block, and a null callback is skipped.
 */
package com.dorralor.kittygirl.api;

class DiaryErrorRunnable implements Runnable {
    final DiaryTask task;
    final Exception exception;

    DiaryErrorRunnable(DiaryTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure(exception, 500);
        }
    }
}
