/*
 * Pages the current user's diaries into a RecyclerView through BaseLoadMoreAdapter and shares its
 * page counter with MyDiaryFragment; tapping a row opens DiaryDetailActivity with that diary.
 */
package com.dorralor.kittygirl.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorralor.kittygirl.adapters.BaseLoadMoreAdapter;
import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.adapter.DiaryViewHolder;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.Diary;
import com.dorralor.kittygirl.view.DiaryDetailActivity;

import fast.library.util.Logger;

import java.util.List;

/**
 * 我的日记Adapter
 */
class MyDiaryAdapter extends BaseLoadMoreAdapter<Diary> {
    final MyDiaryFragment fragment;

    public MyDiaryAdapter(MyDiaryFragment fragment, RecyclerView recyclerView, List datas) {
        super(recyclerView, datas);
        this.fragment = fragment;
    }

    @Override
    protected BaseViewHolder createItemHolder(int viewType, ViewGroup parent) {
        return createDiaryViewHolder(viewType, parent);
    }

    @Override
    protected void onItemClick(View view, int position) {
        DiaryDetailActivity.startWithDiary(fragment.getActivity(), getDatas().get(position));
    }

    /**
     * viewType is not used; DiaryViewHolder.create receives the adapter's whole data list together
     * with the parent.
     */
    protected DiaryViewHolder createDiaryViewHolder(int viewType, ViewGroup parent) {
        Logger.info(tag, "onCreateViewHolder  MyDiaryViewHolder cout=====" + getDataCount());
        return DiaryViewHolder.create(getDatas(), parent);
    }

    @Override
    protected List fetchMoreData() {
        // The counter is advanced before the request, so after page 1 is loaded it becomes 2, and
        // page 2 of the current user's diaries is what CloudApi is asked for, in PAGE_SIZE chunks.
        fragment.page++;
        return CloudApi.getDiaries(UserApi.getCurrentUser(), fragment.page, PAGE_SIZE);
    }
}
