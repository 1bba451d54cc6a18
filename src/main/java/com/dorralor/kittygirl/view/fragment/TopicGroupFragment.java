/*
 * Shows a page of topic groups in a RecyclerView. getLoadState stores the fetched list in
 * topicGroups, and createContentView builds TopicGroupAdapter over it, so the fetch must come
 * before the view is built.
 */
package com.dorralor.kittygirl.view.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.TopicGroup;
import com.dorralor.kittygirl.helper.RecyclerViewFactory;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.AppUtil;
import fast.library.util.Logger;
import fast.library.widget.LoadState;

import java.util.List;

/**
 * 话题
 */
public class TopicGroupFragment extends BaseLoadingFragment {

    /**
     * Page index sent with the fetch. It is package-private, so other classes in this package can
     * change it.
     */
    int page = 0;

    private List<TopicGroup> topicGroups;
    private TopicGroupAdapter adapter;

    @Override
    protected LoadState getLoadState() {
        topicGroups = CloudApi.getTopicGroups(page, TopicGroupAdapter.PAGE_SIZE);

        Logger.info(tag, " load getTopicGroups >> " + topicGroups);

        return resolveState(topicGroups);
    }

    @Override
    protected View createContentView() {
        RecyclerView recyclerView = new RecyclerView(AppUtil.getContext());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerViewFactory.configureLinearLayout(recyclerView);

        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setBackgroundResource(R.color.pink_light);

        adapter = new TopicGroupAdapter(this, recyclerView, topicGroups);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * The switch has only a default branch, so every request code goes to super unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
