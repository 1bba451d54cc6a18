/*
 * Click handler that shares the topic detail screen's current topic, with the activity as context.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

import com.dorralor.kittygirl.helper.ShareUtils;

class TopicDetailClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    TopicDetailClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.shareTopic(activity.topic, activity);
    }
}
