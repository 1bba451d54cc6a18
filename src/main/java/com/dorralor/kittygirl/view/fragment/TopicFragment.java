/*
 * Shows recommended topics in a RecyclerView wrapped in a SwipeRefreshLayout. getLoadState fetches
 * the current page into the topics field, and createContentView then builds TopicAdapter over that
 * list, so the fetch has to come first. A pull to refresh hands a TopicLoadRunnable to the shared
 * thread pool, which keeps the request off the calling thread. The package-private refreshLayout
 * and adapter fields can be reached from other classes in this package.
 */
package com.dorralor.kittygirl.view.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.RecyclerViewFactory;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.manager.ThreadPoolHolder;
import fast.library.util.AppUtil;
import fast.library.util.Logger;
import fast.library.util.ViewUtil;
import fast.library.widget.LoadState;

import java.util.List;

/**
 * Desc: 最新主题
 */
public class TopicFragment extends BaseLoadingFragment implements SwipeRefreshLayout.OnRefreshListener {

    int page = 0;
    SwipeRefreshLayout refreshLayout;

    private List<Topic> topics;
    TopicAdapter adapter;

    @Override
    protected LoadState getLoadState() {

        topics = CloudApi.getRecommendedTopics(page, TopicAdapter.PAGE_SIZE);

        Logger.info(tag, " load topics >> " + topics);

        return resolveState(topics);
    }

    @Override
    protected View createContentView() {
        //refreshLayout配置
        refreshLayout = ViewUtil.createRefreshLayout(AppUtil.getContext());
        // The fragment itself takes refresh requests, which arrive through onRefresh() below.
        refreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = new RecyclerView(AppUtil.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setBackgroundResource(R.color.pink_light);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        RecyclerViewFactory.configureLinearLayout(recyclerView);

        adapter = new TopicAdapter(this, recyclerView, topics);
        recyclerView.setAdapter(adapter);
        // The RecyclerView goes inside the refresh layout, and the refresh layout, not the list,
        // is returned as the content view.
        refreshLayout.addView(recyclerView);

        return refreshLayout;
    }

    @Override
    public void onRefresh() {
        ThreadPoolHolder.getPool().execute(new TopicLoadRunnable(this));
    }

    /**
     * Adds nothing to the base handling; every result goes to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }
}
