package com.dorralor.kittygirl.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.data.TodoProgress;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.RecyclerViewFactory;

import fast.library.util.AppUtil;

import java.util.List;

public class TodoDetailActivity extends BaseActivity implements ResultCallback<List<TodoProgress>> {
    private TodoProgressAdapter progressAdapter;
    TodoList todo;
    private TextView contentView;
    private TextView titleView;
    private static TodoList sharedTodo;
    int page = 0;

    /**
     * A null id starts nothing.
     */
    public static void start(Activity activity, String objectId) {
        if (objectId != null) {
            Intent intent = new Intent(activity, TodoDetailActivity.class);
            intent.putExtra("objectId", objectId);
            activity.startActivity(intent);
        }
    }

    public static void startWithTodo(Context context, TodoList todo) {
        sharedTodo = todo;
        context.startActivity(new Intent(context, TodoDetailActivity.class).putExtra("objectId", todo.getObjectId()));
    }

    private void loadProgress() {
        if (todo == null) {
            DialogUtils.showProgressDialog(null, getSupportFragmentManager());
            String id = getIntent().getStringExtra("objectId");
            CloudApi.findTodoListAsync(id, new TodoDetailListener(this));
        } else {
            bindTodo();
            // This activity is the callback, so the list lands in onSuccess and errors land in
            // onFailure.
            CloudApi.findTodoProgressesAsync(todo, page, TodoProgressAdapter.PAGE_SIZE, this);
        }
    }

    @Override public void onFailure(Exception e, int what) {
        // The what code is ignored, and every failure shows the same toast.
        AppUtil.showToast("加载失败");
    }

    @Override public void onSuccess(List<TodoProgress> data, int what) {
        // Replaces the list wholesale and refreshes it.
        progressAdapter.setDatas(data);
        progressAdapter.notifyDataSetChanged();
    }

    void bindTodo() {
        titleView.setText(todo.getTarget());
        contentView.setText(todo.getContent());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_todo_detail);
        // Taken and cleared before anything else, so a later launch through start(), with only an
        // id, sees null and fetches by id.
        todo = sharedTodo;
        sharedTodo = null;
        ((Toolbar) findViewById(R.id.flexible_example_toolbar)).setNavigationOnClickListener(new TodoDetailBackClickListener(this));

        contentView = (TextView) findViewById(R.id.todo_desc);
        titleView = (TextView) findViewById(R.id.todo_title);
        RecyclerView listView = (RecyclerView) findViewById(R.id.recycleView);
        RecyclerViewFactory.configureLinearLayout(listView);

        progressAdapter = new TodoProgressAdapter(this, listView, null);
        listView.setAdapter(progressAdapter);
        // Views and the adapter must exist first, because bindTodo and the callbacks write into
        // them.
        loadProgress();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        sharedTodo = null;
    }
}
