package com.dorralor.kittygirl.view.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.view.TodoUpdateActivity;
import com.dorralor.kittygirl.view.widget.SeekArc;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.AppUtil;
import fast.library.util.DateUtil;
import fast.library.widget.LoadState;

/**
 * 任务简单描述、进度、完成百分比、
 */
public class TodoFragment extends BaseLoadingFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    SwipeRefreshLayout refreshLayout;

    TodoList todo;

    private TextView titleView;
    private SeekArc progressArc;
    private TextView progressText;
    private TextView ellipseText;


    @Override
    protected LoadState getLoadState() {
        // The status is fixed, so no loading or error state is reported.
        return LoadState.SUCCEED;
    }

    @Override
    protected View createContentView() {
        if (todo == null) {
            getActivity().finish();
            return null;
        }

        refreshLayout = (SwipeRefreshLayout) AppUtil.inflateLayout(R.layout.f_todo);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pink, R.color.color_01b7c3,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        refreshLayout.findViewById(R.id.update_progress).setOnClickListener(this);
        titleView = (TextView) refreshLayout.findViewById(R.id.title);
        progressText = (TextView) refreshLayout.findViewById(R.id.todo_progress);
        ellipseText = (TextView) refreshLayout.findViewById(R.id.todo_ellipse);
        progressArc = (SeekArc) refreshLayout.findViewById(R.id.bar);

        // A refresh listener is set, but pull-to-refresh starts disabled.
        refreshLayout.setEnabled(false);
        updateViews();

        return refreshLayout;
    }

    private void updateViews() {
        titleView.setText(todo.getTarget());
        ellipseText.setText(DateUtil.formatMinutes(todo.getElapsedMinutes()));

        // This guard prevents division by zero. When maxpro is 0, the arc and text keep their
        // earlier values.
        if (todo.getMaxpro() != 0) {
            // Multiplying before dividing keeps integer precision. For example, progress 3 of 8
            // gives 300 / 8 = 37, truncated.
            int percentage = todo.getProgress() * 100 / todo.getMaxpro();

            progressArc.setProgress(percentage);
            progressText.setText(percentage + "");
        }
    }

    public void setTodo(TodoList todo) {
        this.todo = todo;
    }

    @Override
    public void onRefresh() {
        // The refresh work runs 10 seconds later on the UI handler.
        AppUtil.postDelayed(new DelayedRefreshTask(this), 10000L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_progress:
                TodoUpdateActivity.start(this, todo);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }


}
