package com.dorralor.kittygirl.api;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;
import com.dorralor.kittygirl.data.TodoList;

final class TodoListGetCallback extends GetCallback {
    final ResultCallback callback;

    TodoListGetCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void handleResult(TodoList todoList, AVException e) {
        if (e == null  && todoList != null) {
            callback.onSuccess(todoList, 200);
        }else{
            // A missing object with no error reaches onFailure with a null exception and code 0.
            callback.onFailure(e,0);
        }
    }

    @Override
    public void done(AVObject avObject, AVException e) {
        handleResult((TodoList) avObject, e);
    }
}
