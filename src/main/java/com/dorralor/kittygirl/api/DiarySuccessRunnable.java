/*
 * Delivers the saved diary to the task's callback with code 200. DiaryTask posts it right after
 * the save, and a null callback is skipped.
 */
package com.dorralor.kittygirl.api;

import com.dorralor.kittygirl.data.Diary;

class DiarySuccessRunnable implements Runnable {
    final Diary diary;
    final DiaryTask task;

    DiarySuccessRunnable(DiaryTask task, Diary diary) {
        this.task = task;
        this.diary = diary;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(diary, 200);
        }
    }
}
