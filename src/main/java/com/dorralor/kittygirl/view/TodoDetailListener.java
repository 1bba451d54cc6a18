package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.helper.DialogUtils;
import fast.library.util.AppUtil;

class TodoDetailListener implements ResultCallback<TodoList> {
    final TodoDetailActivity activity;

    TodoDetailListener(TodoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TodoList todoList, int flag) {
        DialogUtils.dismissProgressDialog();

        activity.todo = todoList;
        activity.bindTodo();

        CloudApi.findTodoProgressesAsync(activity.todo, activity.page, TodoProgressAdapter.PAGE_SIZE, activity);
    }

    @Override
    public void onFailure(Exception e, int flag) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showToast("加载数据失败");
        activity.finish();
    }
}
