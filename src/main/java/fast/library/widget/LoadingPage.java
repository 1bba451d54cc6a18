/*
 * Frame layout that stacks loading, error, empty and content views and shows only the one matching
 * its state. load() moves the state to 1 and sends a LoadTask to the shared pool; the result comes
 * back through ApplyStateTask on the UI thread, and every visibility change goes through
 * updateViews there.
 */
package fast.library.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.brarelix.mmbeauty.R;

import fast.library.manager.ThreadPoolHolder;
import fast.library.util.AppUtil;

public abstract class LoadingPage extends FrameLayout {
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View contentView;
    /**
     * 0 is not started, 1 is loading, 3 is error, 4 is empty and 5 is content; 3 to 5 come from
     * LoadState codes.
     */
    int state;

    public LoadingPage(Context context) {
        super(context);
        initViews();
    }

    public abstract LoadState getLoadState();
    public abstract View createContentView();
    private void initViews() {
        // The create methods are overridable and run here during construction, before any subclass
        // constructor body.
        state = 0;
        loadingView = createLoadingView();
        if (loadingView != null) {
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        errorView = createErrorView();
        if (errorView != null) {
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        emptyView = createEmptyView();
        if (emptyView != null) {
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        postUpdateViews();
    }


    protected boolean isFinished() {
        if (state == 3 || state == 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Error or empty restarts from 0; while loading (1) or after success (5) no task is sent, so
     * repeated calls never queue duplicate loads. For example, a retry after an error goes 3 → 0 →
     * 1 and submits one LoadTask.
     */
    public synchronized void load() {
        if (isFinished()) {
            state = 0;
        }
        if (state == 0) {
            state = 1;
            LoadTask loadTask = new LoadTask(this);
            ThreadPoolHolder.getPool().execute(loadTask);
        }
        postUpdateViews();
    }

    private void postUpdateViews() {
        AppUtil.runOnUiThread(new UpdatePageTask(this));
    }
    protected View createLoadingView() {
        return AppUtil.inflateLayout(R.layout.loading_page_loading);
    }

    protected View createEmptyView() {
        return AppUtil.inflateLayout(R.layout.loading_page_empty);
    }

    protected View createErrorView() {
        View view = AppUtil.inflateLayout(R.layout.loading_page_error);
        view.findViewById(R.id.page_bt).setOnClickListener(
                new RetryClickListener(this));
        return view;
    }
    final void updateViews() {
        if (loadingView != null) {
            // Hidden children are set to INVISIBLE rather than GONE, so they stay laid out.
            loadingView
                    .setVisibility(state == 0 || state == 1 ? View.VISIBLE
                            : View.INVISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(state == 3 ? View.VISIBLE
                    : View.INVISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(state == 4 ? View.VISIBLE
                    : View.INVISIBLE);
        }
        // Content is built only once, on the first success, and is added on top of the other
        // children.
        if (state == 5 && contentView == null) {
            contentView = createContentView();
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (contentView != null) {
            contentView.setVisibility(state == 5 ? View.VISIBLE
                    : View.INVISIBLE);
        }
    }
}
