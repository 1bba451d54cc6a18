/*
 * Runnable that plays a finished download's file path through the AudioPlayer held by the listener
 * that posted it.
 */
package com.dorralor.kittygirl.helper;

import com.dorralor.kittygirl.download.DownloadTask;

class PlayAfterDownloadTask implements Runnable {

    final PlayAfterDownloadListener parent;

    final DownloadTask task;

    PlayAfterDownloadTask(PlayAfterDownloadListener parent, DownloadTask task) {
        this.parent = parent;
        this.task = task;
    }

    @Override
    public void run() {
        parent.audioPlayer.play(task.getFilePath());
    }
}
