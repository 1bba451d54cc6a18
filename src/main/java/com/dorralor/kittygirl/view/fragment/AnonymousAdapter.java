/*
 * Feeds anonymous topics into a RecyclerView through BaseLoadMoreAdapter and shares its page
 * counter with the owning AnonymousFragment. Rows are built by AnonymousTopicHolder with the
 * fragment's helper. Clicks are only logged, and each load-more request asks CloudApi for the next
 * page.
 */
package com.dorralor.kittygirl.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.adapter.AnonymousTopicHolder;
import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Topic;

import fast.library.util.Logger;

import java.util.List;

/**
 * 匿名群Adapter
 */
class AnonymousAdapter extends BaseLoadMoreAdapter<Topic> {
    final AnonymousFragment fragment;

    public AnonymousAdapter(AnonymousFragment fragment, RecyclerView recyclerView, List datas) {
        super(recyclerView, datas);
        this.fragment = fragment;
    }

    @Override
    protected BaseViewHolder createItemHolder(int viewType, ViewGroup parent) {
        return AnonymousTopicHolder.create(parent, fragment.helper, fragment);
    }

    @Override
    protected void onItemClick(View view, int position) {
        Logger.info(tag, "onItemClicked position>>>" + position);
    }

    @Override
    protected List fetchMoreData() {
        // The counter is bumped before the request so that it names the page being asked for. For
        // example, page 2 becomes 3, and a null result puts it back to 2.
        fragment.page++;
        List list = CloudApi.getAnonymousTopics(fragment.page, PAGE_SIZE);
        // A failed request gives the page back, so the next load-more asks for it again.
        if (list == null) {
            fragment.page--;
        }
        Logger.info(tag, "onLoadMore page=" + fragment.page + " topic size:" + (list == null ? "0" : list.size() + ""));
        return list;
    }
}
