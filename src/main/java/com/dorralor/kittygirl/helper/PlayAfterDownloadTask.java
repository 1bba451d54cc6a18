package com.dorralor.kittygirl.helper;

import com.dorralor.kittygirl.download.DownloadTask;

/**
 * Starts playback of the finished download's file path.
 */
class PlayAfterDownloadTask implements Runnable {

    final PlayAfterDownloadListener parent;

    final DownloadTask info;

    PlayAfterDownloadTask(PlayAfterDownloadListener parent, DownloadTask info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void run() {
        parent.audioPlayer.play(info.getFilePath());
    }
}
