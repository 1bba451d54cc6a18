package com.dorralor.kittygirl.api;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.dorralor.kittygirl.data.TodoProgress;
import fast.library.util.Logger;

import java.util.List;

final class TodoProgressFindCallback extends FindCallback<TodoProgress> {
    final ResultCallback callback;

    TodoProgressFindCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void done(List<TodoProgress> list, AVException e) {
        Logger.info("AvosApi", "getTodoProgressInbackgroud ==" + list);
        if(e == null){
            // An empty list still counts as a success, and the list is passed on as returned.
            // callback must be non-null.
            callback.onSuccess(list, 200);
        }else{
            callback.onFailure(e, 500);
        }
    }
}
