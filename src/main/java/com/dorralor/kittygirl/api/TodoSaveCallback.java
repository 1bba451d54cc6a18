package com.dorralor.kittygirl.api;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.dorralor.kittygirl.data.TodoList;
import fast.library.util.Logger;

final class TodoSaveCallback extends SaveCallback {

    final ResultCallback callback;
    final TodoList list;
    final String content;

    TodoSaveCallback(ResultCallback callback, TodoList list, String content) {
        this.callback = callback;
        this.list = list;
        this.content = content;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            Logger.info("AvosApi", "putTodoInBackground  successfully.");
            if (callback != null) {
                callback.onSuccess(list, 200);
            }
            // The initial progress entry is started after the callback is told, and it gets a null
            // callback, so its outcome is never reported.
            CloudApi.saveTodoProgress(TodoList.STATE_NEW,null,content,0L,0,list,null);
        } else {
            Logger.error("AvosApi", "putTodoInBackground   failed.");
            if (callback != null) {
                callback.onFailure(e, 500);
            }
        }
    }
}
