/*
 * Lists MyUser entries for MyFolloweeFragment in a ListView through LoadMoreAdapter. Each row
 * holder is a MyFolloweeAdapter given the fragment, and tapping a row's content opens
 * SpaceActivity for that user's object id.
 */
package com.dorralor.kittygirl.view.fragment;

import android.widget.ListView;

import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.view.SpaceActivity;
import com.dorralor.kittygirl.view.topicdetail.MyFolloweeAdapter;

import fast.library.adapter.LoadMoreAdapter;
import fast.library.holder.BaseHolder;

import java.util.List;

/**
 * 我的关注的Adapter
 */
class FolloweeAdapter extends LoadMoreAdapter<MyUser> {
    final MyFolloweeFragment fragment;

    public FolloweeAdapter(MyFolloweeFragment fragment, ListView listView, List list) {
        super(listView, list);
        this.fragment = fragment;
    }

    @Override
    protected BaseHolder createHolder() {
        return new MyFolloweeAdapter(fragment);
    }

    @Override
    public void onContentClick(int position) {
        // The position indexes getItems() directly, so it must lie within the current item list.
        SpaceActivity.start(fragment.getActivity(), getItems().get(position).getObjectId());
    }
}
