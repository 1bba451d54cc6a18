package com.dorralor.kittygirl.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.cache.TodoCache;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.service.TodoRepository;
import com.dorralor.kittygirl.service.TodoService;
import com.dorralor.kittygirl.view.AddTodoActivity;
import com.dorralor.kittygirl.view.TodoTopicActivity;
import com.dorralor.kittygirl.view.widget.cleverrecyclerview.CleverRecyclerView;

import fast.library.fragment.BaseFragment;
import fast.library.util.AppUtil;
import fast.library.util.CollectionUtil;

import java.util.List;

public class FightFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ResultCallback<List<TodoList>> {

    private CleverRecyclerView cleverRecyclerView;
    List<TodoList> todoList;
    SwipeRefreshLayout refreshLayout;
    private FightAdapter adapter;
    View arrowView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return AppUtil.inflateLayout(R.layout.f_fight);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        arrowView = view.findViewById(R.id.arrow);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pink, R.color.color_01b7c3,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        //add target
        view.findViewById(R.id.f_fight_add).setOnClickListener(this);
        //查看更多
        view.findViewById(R.id.f_fight_more).setOnClickListener(this);

        cleverRecyclerView = (CleverRecyclerView) view.findViewById(R.id.f_fight_viewpager);
        cleverRecyclerView.setOrientation(LinearLayoutManager.VERTICAL);
        cleverRecyclerView.setSlidingThreshold(0.02f);
        cleverRecyclerView.setFlingFriction(0.6f);

        cleverRecyclerView.setOnPageChangedListener(new PageChangedListener(this));

        AppUtil.post(new InitTask(this));
    }

    @Override
    public void onRefresh() {
        // onSuccess and onFailure both get the result, and both stop the refresh spinner.
        TodoService.loadTodos(TodoRepository.getInstance(), 0, 300, 0, this);
    }

    @Override
    public void onSuccess(List<TodoList> todos, int accountId) {
        refreshLayout.setRefreshing(false);
        todoList = todos;

        // Every successful load builds a new adapter and replaces the previous one. Items inserted
        // earlier are kept only if the reload returns them.
        adapter = new FightAdapter(this, cleverRecyclerView, todoList);
        adapter.setAutoScroll(false);
        adapter.setInterpolator(new DecelerateInterpolator());

        cleverRecyclerView.setAdapter(adapter);

        TodoCache.save(todos);


        // The arrow is only ever shown here, never hidden. It stays visible after a later empty
        // load.
        if (!CollectionUtil.isEmpty(todos)) {
            arrowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Exception e, int code) {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.f_fight_add:
                openAddTodo();
                break;
            case R.id.f_fight_more:
                startActivityForResult(new Intent(AppUtil.getContext(), TodoTopicActivity.class), Constants.REQUESTCODE_OPEN_TODO_TOPIC);
                break;
        }
    }

    public void openAddTodo() {
        startActivityForResult(new Intent(AppUtil.getContext(), AddTodoActivity.class), Constants.REQUESTCODE_OPEN_ADD_TODO);
    }

    /**
     * Request codes must match those passed to startActivityForResult. openAddTodo uses 130 and
     * the more screen 150.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constants.REQUESTCODE_OPEN_TODO_TOPIC:
                if (resultCode == Activity.RESULT_OK) {
                    onRefresh();
                }
                break;

            case Constants.REQUESTCODE_OPEN_ADD_TODO:
                if (resultCode == Activity.RESULT_OK) {
                    TodoList todo = data.getParcelableExtra("KEY_PARCERBLE_TODOLIST");
                    // With no list loaded yet, a reload brings the new goal in with the others.
                    if (adapter == null) {
                        onRefresh();
                    } else {
                        adapter.insert(0, todo);
                        adapter.notifyDataSetChanged();
                    }
                    TodoCache.save(todo);
                }
                break;
        }

        // super runs after handling for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
