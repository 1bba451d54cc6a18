/*
 * Footer row for LoadMoreAdapter, with status 0 for loading, 1 for finished and 2 for failed.
 * Asking for the view while in status 0 (getRootView), or tapping the error view (onClick), calls
 * loadMore. loadMore runs a LoadMoreTask on the thread pool unless one is already in flight. The
 * task's LoadMoreResult later sets the status and clears loading on the main thread.
 */
package fast.library.holder;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import cn.brarelix.mmbeauty.R;

import fast.library.adapter.LoadMoreAdapter;
import fast.library.manager.ThreadPoolHolder;
import fast.library.util.AppUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoadMoreHolder extends BaseHolder<Integer> implements OnClickListener {
    private RelativeLayout loadingLayout;
    private RelativeLayout errorLayout;
    private AtomicBoolean loadingGuard = new AtomicBoolean(false);
    LoadMoreAdapter adapter;
    /**
     * While true, further loadMore calls are ignored; only LoadMoreResult clears it.
     */
    volatile boolean loading;

    public LoadMoreHolder(LoadMoreAdapter adapter, boolean hasMore) {
        // setData calls updateView, which uses the layouts that createView already built in the
        // base initializer; adapter is assigned only afterwards.
        setData(hasMore ? 0 : 1);
        this.adapter = adapter;
    }

    @Override
    protected View createView() {
        View root = AppUtil.inflateLayout(R.layout.list_more_loading);
        loadingLayout = (RelativeLayout) root.findViewById(R.id.rl_more_loading);
        errorLayout = (RelativeLayout) root.findViewById(R.id.rl_more_error);
        errorLayout.setOnClickListener(this);

        return root;
    }

    @Override
    public void updateView() {
        Integer status = 0;
        try {
            status = getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status 1 hides both layouts, which leaves the footer empty.
        loadingLayout.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        errorLayout.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
    }

    public void loadMore() {
        if (!loading) {
            loading = true;

            ThreadPoolHolder.getPool().execute(new LoadMoreTask(this));
        }
    }

    @Override
    public View getRootView() {
        Integer status = 0;
        try {
            status = getData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each request for the view while still loading tries to start a load, and the loading
        // flag lets only one run at a time.
        if (status == 0) {// loading more data

            loadMore();
        }

        return super.getRootView();
    }

    @Override
    public void onClick(View v) {
        loadMore();
    }
}
