/*
 * Waits for a download to finish. On completion it removes itself from the DownloadManager and
 * posts a PlayAfterDownloadTask, so the AudioPlayer plays the downloaded file. On failure it shows
 * a toast and also unregisters. Progress updates are ignored.
 */
package com.dorralor.kittygirl.helper;

import com.dorralor.kittygirl.download.DownloadListener;
import com.dorralor.kittygirl.download.DownloadManager;
import com.dorralor.kittygirl.download.DownloadTask;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

class PlayAfterDownloadListener implements DownloadListener {

    final AudioPlayer audioPlayer;

    final DownloadManager downloadManager;

    PlayAfterDownloadListener(AudioPlayer audioPlayer, DownloadManager downloadManager) {
        this.audioPlayer = audioPlayer;
        this.downloadManager = downloadManager;
    }

    @Override
    public void onProgress(DownloadTask task) {

    }

    @Override
    public void onStateChanged(DownloadTask task) {
        // 4: completed, 5: failed
        switch (task.getState()) {
            case 4:
                Logger.info("MediaPlayUtils", "onSuccess responseInfo = " + task);
                downloadManager.removeListener(this);
                // Playback is posted through AppUtil.post instead of being started inside this
                // callback.
                AppUtil.post(new PlayAfterDownloadTask(this, task));
                break;
            // State 5 ends the wait without playing; any other state leaves the listener
            // registered.
            case 5:
                AppUtil.showToast("播放失败");
                downloadManager.removeListener(this);
                break;
        }
    }
}
