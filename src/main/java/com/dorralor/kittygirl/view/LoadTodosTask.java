package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.UserApi;

import fast.library.util.AppUtil;

/**
 * Loads the user's goals off the main thread, then shows them in MyTargetActivity's list.
 */
class LoadTodosTask implements Runnable {
    final MyTargetActivity activity;

    LoadTodosTask(MyTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Page 0 with PAGE_SIZE items, stored on the activity so the posted code below can read
        // it.
        activity.todoList = CloudApi.getAllTodoLists(UserApi.getCurrentUser(), 0, BaseLoadMoreAdapter.PAGE_SIZE);
        AppUtil.post(new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the main thread, which is why this step is posted;
                // the adapter is built from the list stored above.
                activity.adapter = new TodoAdapter(activity.recyclerView, activity.todoList);
                activity.recyclerView.setAdapter(activity.adapter);
            }
        });
    }
}
