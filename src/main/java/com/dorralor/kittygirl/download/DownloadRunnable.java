/*
 * Runs one resumable HTTP download for a DownloadTask on whatever thread executes it. Response
 * bytes are appended to "<filePath>.temp", and the request asks only for bytes after the count
 * already downloaded. Each state change and each written chunk is reported to the given
 * DownloadManager. Another thread can stop the copy loop by changing the task's state. Afterwards
 * the outcome is judged as complete, paused or failed, and the task is removed from the manager's
 * tasks by its tag.
 */
package com.dorralor.kittygirl.download;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import fast.library.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 下载的具体逻辑处理
 */
public class DownloadRunnable implements Runnable {

    private DownloadTask task;
    private DownloadManager listener;

    public DownloadRunnable(DownloadTask downloadInfo, DownloadManager listener) {
        this.task = downloadInfo;
        this.listener = listener;
    }

    /**
     * The RANGE header asks for the remainder from the stored offset. With 4096 bytes already kept
     * it sends "bytes=4096-", so the body holds only the bytes still missing.
     */
    private Request buildRequest(DownloadTask downloadInfo) {
        return new Request.Builder()
                .url(downloadInfo.getUrl())
                .tag(downloadInfo.getTag())
                .header("RANGE", "bytes=" + downloadInfo.getDownloadedLangth() + "-")
                .build();
    }

    // 状态值：2 下载中，3 暂停，4 完成，5 失败
    @Override
    public void run() {
        task.setState(2);
        listener.onStateChanged(task);
        //下载逻辑
        File saveFile = new File(task.getFilePath() + ".temp");
        try {
            //断点续传
            if (task.getDownloadedLangth() == 0 || !saveFile.exists()
                    || saveFile.length() != task.getDownloadedLangth()) {
                // Reached when nothing has been downloaded, the temp file is gone, or its length
                // differs from the recorded count. Starting again from 0 keeps the file length and
                // the header offset in step, which matters because later bytes are appended.
                task.setDownloadedLangth(0);
                saveFile.delete();
            }

            Response response = HttpClient.execute(buildRequest(task));
            // A null response, a status outside 2xx, or a missing body all count as failure. The
            // body is closed before state 5 is reported so the connection is released.
            if (response == null || !response.isSuccessful() || response.body() == null) {
                /* 还是要失败的回调*/
                if (response != null && response.body() != null) {
                    response.body().close();
                }
                task.setState(5);
                listener.onStateChanged(task);
            } else {
                InputStream is = response.body().byteStream();
                if (null == is) {
                    response.body().close();
                    task.setState(5);
                    //下载失败
                    listener.onStateChanged(task);
                } else {
                    /************************开始网络数据流*************************************************************************************************************************************************/
                    //计算本次的下载的总长度
                    task.setTotalLangth(task.getDownloadedLangth() + response.body().contentLength());
                    //io读写操作
                    FileOutputStream fos = null;
                    // The total set just above is the offset plus this response's content length,
                    // for example 4096 + 6000 = 10096. The file opens in append mode, so the new
                    // bytes follow the 4096 already on disk.
                    try {
                        fos = new FileOutputStream(saveFile, true);
                        int readLen;
                        final int bufferSize = 1024;
                        byte[] buf = new byte[bufferSize];
                        while ((readLen = is.read(buf)) != -1) {
                            // The state is checked after each read but before the write. If a
                            // pause or other change arrives, the chunk just read is neither
                            // written nor counted, so the recorded length still equals the file
                            // length for a later resume.
                            if (task.getState() != 2) {
                                //当前任务状态不是下载中。直接跳出循环。根据后面逻辑进行处理,
                                break;
                            }
                            fos.write(buf, 0, readLen);
                            //读写完之后要刷一下
                            fos.flush();
                            // The count grows only after the chunk is written and flushed, so it
                            // never runs ahead of the bytes on disk.
                            task.setDownloadedLangth(task.getDownloadedLangth() + readLen);
                            listener.onProgress(task);
                        }
                    } catch (Exception e) {
                        // A read or write error reports failure, then clears the count and deletes
                        // the temp file, so the next attempt starts from byte 0.
                        Logger.logException(e);
                        task.setState(5);
                        //失败的回调
                        listener.onStateChanged(task);
                        task.setDownloadedLangth(0);
                        saveFile.delete();
                    } finally {
                        //关闭本次连接
                        IoUtil.close(fos);
                        // Closing in finally releases the connection whether the loop ended, broke
                        // on a state change, or threw.
                        if (response.body() != null) {
                            response.body().close();
                        }
                    }
                    //任务处理三种情况,完成/暂停/失败
                    if (task.getDownloadedLangth() == task.getTotalLangth()) {
                        //下载一个完整的文件。进行重命名操作将.temp干掉
                        boolean renamed = saveFile.renameTo(new File(task.getFilePath()));
                        // Completion is judged by the byte count reaching the total, not by the
                        // end of the stream. The result of renameTo is only logged before state 4
                        // is reported.
                        Logger.error("downtask", renamed + "下载完成 ,,, renameTo " + saveFile.getAbsolutePath() + "");
                        task.setState(4);
                        listener.onStateChanged(task);

                    } else if (task.getState() == 3) {
                        //暂停的状态
                        listener.onStateChanged(task);
                    } else {
                        //其他情况为失败，清除已下载的缓存
                        task.setState(5);
                        // Any other outcome counts as failure, for example a stream that ended
                        // early or a state other than pause. The listener is called before the
                        // count is reset and the partial file is deleted.
                        listener.onStateChanged(task);
                        task.setDownloadedLangth(0);
                        saveFile.delete();
                    }
                }
            }

            //清除自身任务，根据tag
            listener.tasks.remove(task.getTag());
        } catch (IOException e) {
            // Reached for example when HttpClient.execute throws, such as after a 90-second
            // timeout. No temp file is deleted here, so on the next run its length and the
            // recorded count decide whether to resume.
            e.printStackTrace();
            task.setState(5);
            listener.onStateChanged(task);
            listener.tasks.remove(task.getTag());
        }

    }
}
