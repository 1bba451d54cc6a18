package com.dorralor.kittygirl.cache;

import com.dorralor.kittygirl.data.TodoList;

import java.util.ArrayList;
import java.util.List;

/**
 * The goals last shown in the goals pager, kept in memory, newest first.
 */
public class TodoCache {
    private static final List<TodoList> todos = new ArrayList<>();

    public static synchronized void save(List<TodoList> list) {
        todos.clear();
        todos.addAll(list);
    }

    public static synchronized void save(TodoList todo) {
        todos.add(0, todo);
    }
}
