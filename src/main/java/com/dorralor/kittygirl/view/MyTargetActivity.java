package com.dorralor.kittygirl.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.view.widget.NavigationBar;

import fast.library.manager.ThreadPoolHolder;
import fast.library.util.AppUtil;

import java.util.List;

public class MyTargetActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    List<TodoList> todoList;
    TodoAdapter adapter;

    int selectedIndex = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navi_left_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytarget);

        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigation);
        navigationBar.setBackListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycleView);

        // The layout manager is built with the context from AppUtil rather than this activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtil.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        loadTodos();
    }

    /**
     * LoadTodosTask runs through the shared ThreadPoolHolder pool and receives this activity.
     */
    private void loadTodos() {
        ThreadPoolHolder.getPool().execute(new LoadTodosTask(this));
    }
}
