/*
 * Receives the result of loading a diary. On success it stores the diary and shows it; on failure
 * it informs the user and closes the screen.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.Diary;
import com.dorralor.kittygirl.helper.DialogUtils;
import fast.library.util.AppUtil;

class DiaryDetailLoadListener implements ResultCallback<Diary> {
    final DiaryDetailActivity activity;

    DiaryDetailLoadListener(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Diary diary, int flag) {
        DialogUtils.dismissProgressDialog();
        // The diary must be stored before showDiary, which reads it from the activity.
        activity.diary = diary;

        activity.showDiary();
    }

    @Override
    public void onFailure(Exception e, int flag) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showToast("加载失败");
        activity.finish();
    }
}
