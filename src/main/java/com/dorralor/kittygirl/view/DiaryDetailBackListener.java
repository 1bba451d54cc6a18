/*
 * Back button handler that routes to the diary detail activity's normal back behaviour.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

class DiaryDetailBackListener implements View.OnClickListener {
    final DiaryDetailActivity activity;

    DiaryDetailBackListener(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
