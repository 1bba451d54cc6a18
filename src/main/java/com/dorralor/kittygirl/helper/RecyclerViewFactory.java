package com.dorralor.kittygirl.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import fast.library.util.AppUtil;

public class RecyclerViewFactory {
    /**
     * A vertical list with overscroll effects turned off.
     */
    public static RecyclerView createRecyclerView() {
        RecyclerView r = new RecyclerView(AppUtil.getContext());
        r.setOverScrollMode(View.OVER_SCROLL_NEVER);
        configureLinearLayout(r);
        return r;
    }

    /**
     * Replaces any layout manager already set.
     */
    public static void configureLinearLayout(RecyclerView recyclerView) {
        LinearLayoutManager m = new LinearLayoutManager(AppUtil.getContext());
        m.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(m);
    }
}
