/*
 * Footer row that drives paging. Binding it in the HAS_MORE state starts loadMore, which runs the
 * adapter's loadMore on a thread pool; the returned state is later stored and the list refreshed.
 * The state shown comes from the stored loadState, not from the bind argument. The loading flag
 * keeps one load in flight at a time.
 */
package com.dorralor.kittygirl.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;

import fast.library.manager.ThreadPoolHolder;
import fast.library.util.Logger;

public class LoadMoreViewHolder extends BaseViewHolder<LoadState> implements
        View.OnClickListener {

    BaseLoadMoreAdapter adapter;
    LoadState loadState;
    private RelativeLayout loadingView;
    private RelativeLayout errorView;

    /**
     * Set here before the task is queued and cleared by the result task after the refresh; a
     * second bind or retry tap in between returns at once.
     */
    volatile boolean loading;//防止多次加载更多

    public LoadMoreViewHolder(BaseLoadMoreAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        loadingView = (RelativeLayout) itemView.findViewById(R.id.rl_more_loading);
        errorView = (RelativeLayout) itemView.findViewById(R.id.rl_more_error);
        errorView.setOnClickListener(this);
    }

    public void loadMore() {
        if (loading) {
            return;
        }
        loading = true;

        //异步加载数据
        ThreadPoolHolder.getPool().execute(new LoadMoreTask(this));
    }

    public void setLoadState(LoadState loadState) {
        this.loadState = loadState;
    }

    @Override
    public void bind(LoadState data, int position) {
        LoadState state = getLoadState();
        Logger.info(TAG, "bindData2View  更多加载 状态:" + state);

        loadingView.setVisibility(state == LoadState.HAS_MORE ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == LoadState.ERROR ? View.VISIBLE : View.GONE);

        itemView.setVisibility(View.VISIBLE);
        switch (state) {
            case HAS_MORE:
                loadMore();
                break;
            case NO_MORE:
                // Without more pages the whole footer is hidden.
                itemView.setVisibility(View.GONE);
                break;
            case ERROR:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        //点击，重新加载数据
        loadMore();
    }

    public LoadState getLoadState() {
        return loadState;
    }
}
