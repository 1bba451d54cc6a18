package com.dorralor.kittygirl.helper;

import android.media.MediaPlayer;

import com.dorralor.kittygirl.download.DownloadManager;

import fast.library.util.AppUtil;

import java.io.File;

/**
 * Plays one voice clip at a time. A url is downloaded into the cache folder first (once), then
 * played from the file; starting another clip stops the current one, and the callback hears of
 * each change on the main thread.
 */
public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    MediaPlayer mediaPlayer;

    PlayerCallback callback;

    private PlayerState state = PlayerState.IDLE_STATE;

    private DownloadManager downloadManager;

    private PlayAfterDownloadListener downloadListener;

    public void play(String url, PlayerCallback callback) {
        stop();
        this.callback = callback;
        File file = new File(com.dorralor.kittygirl.util.FileUtils.getCachePath(url));
        if (file.exists()) {
            play(file.getPath());
            return;
        }
        // A manager per download, so a clip left behind cannot start once another was chosen.
        downloadManager = new DownloadManager();
        downloadListener = new PlayAfterDownloadListener(this, downloadManager);
        downloadManager.addListener(downloadListener);
        downloadManager.download(url, file.getPath());
    }

    public void play(String path) {
        if (mediaPlayer != null) {
            release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            release();
            callback.onPlayerStateReset(PlayerState.DOWNLOAD_ERROR);
            return;
        }
        setState(PlayerState.PLAYING_STATE);
        AppUtil.post(new ProgressUpdater(this));
    }

    /** Stops the clip or its download; the callback hears IDLE_STATE. */
    public void stop() {
        boolean active = mediaPlayer != null || downloadManager != null;
        if (downloadManager != null) {
            downloadManager.removeListener(downloadListener);
            downloadManager = null;
        }
        if (mediaPlayer != null) {
            release();
        }
        if (active) {
            setState(PlayerState.IDLE_STATE);
        }
    }

    /** Called from worker threads when the list reloads: stops playback on the main thread. */
    public void reset() {
        AppUtil.post(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        });
    }

    public void refresh() {
        reset();
    }

    public PlayerState getState() {
        return state;
    }

    /** Fraction of the clip played, or 0 with no clip. */
    public float getProgressRatio() {
        if (mediaPlayer == null || mediaPlayer.getDuration() <= 0) {
            return 0f;
        }
        return (float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        state = PlayerState.IDLE_STATE;
        callback.onPlayerStateReset(PlayerState.INTERNAL_ERROR);
        return true;
    }

    /** release() is allowed in every state and stops the clip too. */
    private void release() {
        mediaPlayer.release();
        mediaPlayer = null;
    }

    private void setState(PlayerState newState) {
        state = newState;
        callback.onPlayerStateChanged(newState);
    }
}
