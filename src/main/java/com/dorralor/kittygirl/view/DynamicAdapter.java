/*
 * Load-more list adapter for one user's activity feed on the space screen. It builds
 * DynamicViewHolder items and fetches further pages from CloudApi, using the user id and the page
 * counter kept on SpaceActivity. A tap opens the detail screen that matches the entry's type.
 */
package com.dorralor.kittygirl.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorralor.kittygirl.adapter.DynamicViewHolder;
import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Dynamic;

import fast.library.util.Logger;

import java.util.List;

class DynamicAdapter extends BaseLoadMoreAdapter<Dynamic> {

    final SpaceActivity activity;

    public DynamicAdapter(SpaceActivity activity, RecyclerView recyclerView, List datas) {
        super(recyclerView, datas);
        this.activity = activity;
    }

    @Override
    protected BaseViewHolder createItemHolder(int position, ViewGroup parent) {
        return createViewHolder(position, parent);
    }

    @Override
    protected List fetchMoreData() {
        // The counter is advanced before the request, so each call asks for the next page; this
        // method does not step it back if the fetch returns nothing.
        activity.page++;
        return CloudApi.getDynamics(activity.userId, 0, activity.page, PAGE_SIZE);
    }

    @Override
    protected void onItemClick(View v, int position) {
        try {
            Dynamic item = getDatas().get(position);
            switch (item.getType()) {
                case Dynamic.TYPE_TOPIC:
                case Dynamic.TYPE_WRITECOMMENT:
                    TopicDetailActivity.startById(activity, item.getTopic().getObjectId());
                    break;
                case Dynamic.TYPE_WRITEDIARY:
                case Dynamic.TYPE_WRITENOTE:
                    DiaryDetailActivity.startWithObjectId(activity, item.getDiary().getObjectId());
                    break;
                case Dynamic.TYPE_TODOPROGRESS:
                    TodoDetailActivity.start(activity, item.getTodoList().getObjectId());
                    break;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    protected DynamicViewHolder createViewHolder(int position, ViewGroup parent) {
        return DynamicViewHolder.create(parent);
    }
}
