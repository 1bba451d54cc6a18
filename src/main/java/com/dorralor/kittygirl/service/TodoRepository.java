/*
 * Singleton that fetches one page of the signed-in user's goal lists from the cloud, filtered by
 * state.
 */
package com.dorralor.kittygirl.service;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.TodoList;

import java.util.List;

/**
 * The current user's goals in the cloud. Blocking; null on failure.
 */
public class TodoRepository {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final TodoRepository instance = new TodoRepository();

    public static TodoRepository getInstance() {
        return instance;
    }

    public List<TodoList> getTodos(int page, int limit, int state) {
        // The user is looked up on each call, so a sign-in change takes effect on the next fetch.
        return CloudApi.getTodoLists(UserApi.getCurrentUser(), page, limit, state);
    }
}
