/*
 * Click handler that calls NewTopicActivity.publish and adds no checks of its own, so every tap
 * reaches publish.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final NewTopicActivity activity;

    SubmitClickListener(NewTopicActivity newTopicActivity) {
        activity = newTopicActivity;
    }

    @Override
    public void onClick(View v) {
        activity.publish();
    }
}
