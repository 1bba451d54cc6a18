/*
 * Delivers a progress task's exception to its callback with code 500. ProgressTask posts it only
 * when the progress entry itself was not saved.
 */
package com.dorralor.kittygirl.api;

class ProgressErrorRunnable implements Runnable {

    final ProgressTask task;
    final Exception exception;

    ProgressErrorRunnable(ProgressTask task, Exception exception) {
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
