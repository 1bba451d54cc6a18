/*
 * Load-more list adapter for photo-show topics. Rows are PhotoShowViewHolder instances bound to
 * the fragment, and a tap opens that topic's detail screen. Each load-more fetches the next page
 * by advancing the shared fragment.page counter, which PhotoShowUpdater sets back to 0 after a
 * refresh.
 */
package com.dorralor.kittygirl.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.adapter.PhotoShowViewHolder;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.view.TopicDetailActivity;

import fast.library.util.Logger;

import java.util.List;

class PhotoShowAdapter extends BaseLoadMoreAdapter<Topic> {

    final PhotoShowFragment fragment;

    public PhotoShowAdapter(PhotoShowFragment fragment, RecyclerView recyclerView, List topics) {
        super(recyclerView, topics);
        this.fragment = fragment;
    }

    @Override
    protected BaseViewHolder createItemHolder(int viewType, ViewGroup viewGroup) {
        return createHolder(viewType, viewGroup);
    }

    /**
     * Opens the topic at this position, passing fragment.getActivity() and flag 20.
     */
    @Override
    protected void onItemClick(View clickedView, int position) {
        Logger.info(tag, "onItemClicked position>>>" + position);
        TopicDetailActivity.startWithFlag(fragment.getActivity(), getDatas().get(position), 20);

    }

    /**
     * Returns the narrower PhotoShowViewHolder type, and createItemHolder passes it on to the base
     * class.
     */
    protected PhotoShowViewHolder createHolder(int viewType, ViewGroup viewGroup) {
        return PhotoShowViewHolder.create(viewGroup, fragment);
    }

    @Override
    protected List fetchMoreData() {
        // page is raised before the request, so after the first page (0) the first load-more asks
        // for page 1. The raise stays even when the fetch returns null or an empty list.
        fragment.page++;
        List topics = CloudApi.getPhotoShowTopics(fragment.page, PAGE_SIZE);
        Logger.info(tag, "onLoadMore page=" + fragment.page + " topic size:" + (topics == null ? "0" : "" + topics.size()));
        return topics;
    }

}
