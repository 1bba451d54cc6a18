package com.dorralor.kittygirl.api;

import com.dorralor.kittygirl.data.TodoProgress;

class ProgressSuccessRunnable implements Runnable {

    final TodoProgress progress;
    final ProgressTask task;

    ProgressSuccessRunnable(ProgressTask task, TodoProgress progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            // The status passed is always 200.
            task.callback.onSuccess(progress, 200);
        }
    }
}
