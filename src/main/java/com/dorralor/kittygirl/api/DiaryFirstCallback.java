package com.dorralor.kittygirl.api;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.dorralor.kittygirl.data.Diary;

import java.util.List;

/**
 * Passes the first row found on with 200; an error or an empty result is a failure with 500.
 */
final class DiaryFirstCallback extends FindCallback<Diary> {
    final ResultCallback<Diary> listener;

    DiaryFirstCallback(ResultCallback<Diary> listener) {
        this.listener = listener;
    }

    @Override
    public void done(List<Diary> list, AVException e) {
        if (e == null && list != null && !list.isEmpty()) {
            listener.onSuccess(list.get(0), 200);
        } else {
            listener.onFailure(e, 500);
        }
    }
}
