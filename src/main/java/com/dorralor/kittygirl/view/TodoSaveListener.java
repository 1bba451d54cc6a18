package com.dorralor.kittygirl.view;

import android.app.Activity;
import android.content.Intent;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.TodoProgress;
import com.dorralor.kittygirl.helper.DialogUtils;
import fast.library.util.AppUtil;

class TodoSaveListener implements ResultCallback<TodoProgress> {
    final TodoUpdateActivity activity;

    TodoSaveListener(TodoUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TodoProgress todoProgress, int flag) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showToast("保存成功");

        // return value
        Intent intent = new Intent();
        // The caller reads the saved entry from its result under this key.
        intent.putExtra("KEY_TODO_PROGRESS", todoProgress);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(Exception e, int flag) {
        DialogUtils.dismissProgressDialog();
        // The activity stays open, so the user can try saving again.
        AppUtil.showToast("保存失败");
    }
}
