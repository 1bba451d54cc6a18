/*
 * Lists MyUser entries for MyFollowerFragment in a ListView through LoadMoreAdapter, with a
 * MyFollowerAdapter as the row holder; unlike the followee list, the holder is built without the
 * fragment.
 */
package com.dorralor.kittygirl.view.fragment;

import android.widget.ListView;

import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.view.SpaceActivity;
import com.dorralor.kittygirl.view.topicdetail.MyFollowerAdapter;

import fast.library.adapter.LoadMoreAdapter;
import fast.library.holder.BaseHolder;

import java.util.List;

/**
 * 我的粉丝列表Adapter
 */
class FollowerAdapter extends LoadMoreAdapter<MyUser> {
    final MyFollowerFragment fragment;

    public FollowerAdapter(MyFollowerFragment fragment, ListView listView, List datas) {
        super(listView, datas);
        this.fragment = fragment;
    }

    @Override
    protected BaseHolder createHolder() {
        return new MyFollowerAdapter();
    }

    @Override
    public void onContentClick(int position) {
        // Tapping a row's content opens SpaceActivity for the user at that position, using that
        // user's object id.
        SpaceActivity.start(fragment.getActivity(), getItems().get(position).getObjectId());
    }
}
