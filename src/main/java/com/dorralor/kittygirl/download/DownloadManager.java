package com.dorralor.kittygirl.download;

import com.dorralor.kittygirl.helper.HashUtil;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import fast.library.manager.ThreadPoolHolder;

/**
 * Runs downloads on the shared pool and passes each task's state changes and progress on to its
 * listeners.
 */
public class DownloadManager implements DownloadListener {
    /** Running tasks by tag; DownloadRunnable removes a task when it ends. */
    final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /** Starts downloading url into savePath. */
    public void download(String url, String savePath) {
        DownloadTask task = DownloadTask.create(url, savePath);
        tasks.put(task.getTag(), task);
        ThreadPoolHolder.getPool().execute(new DownloadRunnable(task, this));
    }

    @Override
    public void onStateChanged(DownloadTask task) {
        for (DownloadListener listener : listeners) {
            listener.onStateChanged(task);
        }
    }

    @Override
    public void onProgress(DownloadTask task) {
        for (DownloadListener listener : listeners) {
            listener.onProgress(task);
        }
    }

    /** Downloads url on the calling thread into the temp folder; null when it fails. */
    public static File downloadFile(String url) {
        File dir = new File(System.getProperty("java.io.tmpdir"), "download");
        dir.mkdirs();
        DownloadTask task = DownloadTask.create(url, new File(dir, HashUtil.hash(url)).getPath());
        new DownloadRunnable(task, new DownloadManager()).run();
        return task.getState() == 4 ? new File(task.getFilePath()) : null;
    }
}
