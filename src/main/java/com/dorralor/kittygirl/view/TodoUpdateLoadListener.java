package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.TodoList;
import fast.library.util.AppUtil;

class TodoUpdateLoadListener implements ResultCallback<TodoList> {
    final TodoUpdateActivity activity;

    TodoUpdateLoadListener(TodoUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TodoList todo, int position) {
        activity.todo = todo;
        activity.showIntervalMinutes();
    }

    @Override
    public void onFailure(Exception e, int position) {
        AppUtil.showToast("加载目标失败");
        activity.finish();
    }
}
