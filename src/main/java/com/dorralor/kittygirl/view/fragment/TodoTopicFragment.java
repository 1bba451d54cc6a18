package com.dorralor.kittygirl.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.RecyclerViewFactory;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.AppUtil;
import fast.library.util.Logger;
import fast.library.widget.LoadState;

import java.util.List;

/**
 * 记事提问
 */
public class TodoTopicFragment extends BaseLoadingFragment {

    /**
     * Page index sent with the fetch. It is package-private, so other classes in this package can
     * read or change it.
     */
    int page = 0;
    private List<Topic> topics;

    private TodoTopicAdapter adapter;

    @Override
    protected LoadState getLoadState() {

        topics = CloudApi.getTodoTopics(page, TodoTopicAdapter.PAGE_SIZE);

        Logger.info(tag, " load todo topics >> " + topics);

        return resolveState(topics);
    }

    @Override
    protected View createContentView() {
        RecyclerView recyclerView = new RecyclerView(AppUtil.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setBackgroundResource(R.color.color_ECEDF1);
        RecyclerViewFactory.configureLinearLayout(recyclerView);

        // topics here is the list that getLoadState stored.
        adapter = new TodoTopicAdapter(this, recyclerView, topics);
        recyclerView.setAdapter(adapter);

        return recyclerView;
    }
}
