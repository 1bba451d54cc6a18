/*
 * Holds one download's URL, save path, tag, state and byte counters. The task is shared between
 * the thread running DownloadRunnable and code that changes its state from outside. create derives
 * the tag by hashing the URL, so two tasks for the same URL share a tag. The counter, URL, tag and
 * state getters are synchronized, so another thread reading progress sees the latest value.
 */
package com.dorralor.kittygirl.download;

import com.dorralor.kittygirl.helper.HashUtil;

/**
 * 下载的任务数据类,无法序列化
 */

public class DownloadTask {

    /**
     * 创建下载任务
     */
    public static DownloadTask create(String url, String savePath) {
        // A new task starts with state 0 and no bytes downloaded. Its total stays 0 until
        // DownloadRunnable sets it from the response length.
        DownloadTask downloadInfo = new DownloadTask();
        downloadInfo.tag = HashUtil.hash(url);
        downloadInfo.setState(0);
        downloadInfo.url = url;
        downloadInfo.setDownloadedLangth(0);
        downloadInfo.filePath = savePath;
        return downloadInfo;
    }
    private String filePath;
    private String url;
    private String tag;
    private int state = 0;
    private long totalLangth = 0;
    /**
     * This value is both the offset sent in the RANGE header and the length the temp file must
     * have for a download to resume instead of restarting.
     */
    private long downloadedLangth = 0;

    public DownloadTask() {
        super();
    }

    /**
     * 获取要下载的文件总大小
     */
    public synchronized long getTotalLangth() {
        return totalLangth;
    }

    public void setState(int state) {
        this.state = state;
    }

    public synchronized void setTotalLangth(long totalLangth) {
        this.totalLangth = totalLangth;
    }

    /**
     * 获取已下载的文件大小
     */
    public synchronized long getDownloadedLangth() {
        return downloadedLangth;
    }

    /**
     * 设置已下载的文件大小
     */
    public synchronized void setDownloadedLangth(long downloadedLangth) {
        this.downloadedLangth = downloadedLangth;
    }

    /**
     * 获取下载保存的路径
     */
    public String getFilePath() {
        return filePath;
    }

    public synchronized String getUrl() {
        return url;
    }

    public synchronized String getTag() {
        return tag;
    }

    public synchronized int getState() {
        return state;
    }

}
