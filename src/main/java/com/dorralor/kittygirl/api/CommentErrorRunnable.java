/*
 * Delivers a comment task's exception to its callback with code 500. CommentTask posts it from its
 * catch block, and a null callback is skipped.
 */
package com.dorralor.kittygirl.api;

class CommentErrorRunnable implements Runnable {
    final CommentTask task;
    final Exception exception;

    CommentErrorRunnable(CommentTask task, Exception exception) {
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
