package com.obralin.fly.baselibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.obralin.fly.baselibrary.LayoutIds;
import com.obralin.fly.baselibrary.ResourceIds;
import com.obralin.fly.baselibrary.manager.TaskExecutor;
import com.obralin.fly.baselibrary.utils.ViewFactory;

public abstract class LoadingPage extends FrameLayout {
    private View contentView;
    private View emptyView;
    private View errorView;
    // 0, 1: loading; 3: error; 4: empty; 5: success
    int state;
    private View loadingView;

    public abstract PageState getPageStatus();
    public abstract View createSuccessView();

    public LoadingPage(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        state = 0;
        loadingView = createLoadingView();
        if (loadingView != null){
            addView(loadingView, new LayoutParams(-1, -1));
        }
        errorView = createErrorView();
        if (errorView != null){
            addView(errorView, new LayoutParams(-1, -1));
        }
        emptyView = createEmptyView();
        if (emptyView != null){
            addView(emptyView, new LayoutParams(-1, -1));
        }
        scheduleLoad();
    }

    private void scheduleLoad() {
        ViewFactory.runOnUiThread(new LoadingPageHelper(this));
    }

    protected View createLoadingView() {
        return ViewFactory.inflate(LayoutIds.loading_page_loading);
    }

    protected View createErrorView() {
        View view = ViewFactory.inflate(LayoutIds.loading_page_error);
        view.findViewById(ResourceIds.page_bt).setOnClickListener(new RetryClickListener(this));
        return view;
    }

    protected View createEmptyView() {
        return ViewFactory.inflate(LayoutIds.loading_page_empty);
    }

    final void updateVisibility() {
        int i = 0;
        if (loadingView != null) {
            loadingView.setVisibility(state == 0 || state == 1 ? 0 : 4);
        }
        if (errorView != null) {
            errorView.setVisibility(state == 3 ? 0 : 4);
        }
        if (emptyView != null) {
            emptyView.setVisibility(state == 4 ? 0 : 4);
        }
        if (state == 5 && contentView == null) {
            contentView = createSuccessView();
            addView(contentView, new LayoutParams(-1, -1));
        }
        if (contentView != null) {
            if (state != 5) {
                i = 4;
            }
            contentView.setVisibility(i);
        }
    }

    protected boolean isFinished() {
        return state == 3 || state == 4;
    }

    public synchronized void load() {
        if (isFinished()) {
            state = 0;
        }
        if (state == 0) {
            state = 1;
            LoadTask loadTask = new LoadTask(this);
            TaskExecutor.getInstance().execute(loadTask);
        }
        scheduleLoad();
    }
}
