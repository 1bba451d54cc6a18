package com.dorralor.kittygirl.service;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.TodoList;

import java.util.List;

import fast.library.manager.ThreadPoolHolder;
import fast.library.util.AppUtil;

/**
 * Loads goals off the main thread and answers on the main thread.
 */
public class TodoService {

    public static void loadTodos(final TodoRepository repository, final int page, final int limit, final int state,
                                 final ResultCallback<List<TodoList>> callback) {
        ThreadPoolHolder.getPool().execute(new Runnable() {
            @Override
            public void run() {
                final List<TodoList> todos = repository.getTodos(page, limit, state);
                AppUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        // The repository signals failure only with null, so an empty list still
                        // counts as success.
                        if (todos == null) {
                            // The second argument is 0 in both branches.
                            callback.onFailure(new Exception("loading goals failed"), 0);
                        } else {
                            callback.onSuccess(todos, 0);
                        }
                    }
                });
            }
        });
    }
}
