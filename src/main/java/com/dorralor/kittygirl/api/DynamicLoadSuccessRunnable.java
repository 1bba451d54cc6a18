/*
 * Hands a loaded page of dynamics to the task's callback. A non-null list, even an empty one, is a
 * success with code 200. A null list is a failure with code 500 and no exception.
 */
package com.dorralor.kittygirl.api;

import java.util.List;

class DynamicLoadSuccessRunnable implements Runnable {
    final DynamicLoadTask task;
    final List items;

    DynamicLoadSuccessRunnable(DynamicLoadTask task, List items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public void run() {
        if (items != null) {
            task.callback.onSuccess(items, 200);
        } else {
            task.callback.onFailure(null, 500);
        }
    }
}
