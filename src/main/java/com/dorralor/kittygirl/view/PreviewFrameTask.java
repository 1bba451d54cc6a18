package com.dorralor.kittygirl.view;

import fast.library.util.Logger;

/**
 * Runs on the camera thread with one preview frame and logs its size.
 */
class PreviewFrameTask implements Runnable {
    final Login activity;
    final byte[] frame;

    PreviewFrameTask(Login activity, byte[] frame) {
        this.activity = activity;
        this.frame = frame;
    }

    @Override
    public void run() {
        Logger.debug(activity.tag, "frame " + frame.length);
    }
}
