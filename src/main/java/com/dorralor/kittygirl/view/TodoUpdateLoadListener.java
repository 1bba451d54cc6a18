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
    public void onSuccess(TodoList todo, int flag) {
        activity.todo = todo;
        activity.showIntervalMinutes();
    }

    @Override
    public void onFailure(Exception e, int flag) {
        AppUtil.showToast("加载目标失败");
        activity.finish();
    }
}
