/*
 * Close button handler that finishes the topic group detail activity.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

class TopicGroupCloseListener implements View.OnClickListener {
    final TopicGroupDetailActivity activity;

    TopicGroupCloseListener(TopicGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
