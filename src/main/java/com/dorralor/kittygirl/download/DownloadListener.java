/*
 * Two callbacks that receive a DownloadTask: one on state change, one on progress.
 */
package com.dorralor.kittygirl.download;

/**
 * 回调接口
 */
public interface DownloadListener {
    void onStateChanged(final DownloadTask downloadInfo);
    void onProgress(final DownloadTask downloadInfo);
}
