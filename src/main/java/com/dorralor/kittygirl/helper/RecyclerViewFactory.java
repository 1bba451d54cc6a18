/*
 * Creates RecyclerViews in the application context with no overscroll effect and a vertical linear
 * layout. It can also apply that same layout manager to an existing list.
 */
package com.dorralor.kittygirl.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import fast.library.util.AppUtil;

public class RecyclerViewFactory {
    public static RecyclerView createRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(AppUtil.getContext());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        configureLinearLayout(recyclerView);
        return recyclerView;
    }

    /**
     * Replaces any layout manager already set on the given view.
     */
    public static void configureLinearLayout(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtil.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }
}
