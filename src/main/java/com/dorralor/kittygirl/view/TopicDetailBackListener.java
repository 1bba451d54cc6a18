/*
 * Back button handler for the topic detail screen that hides the chat keyboard before going back.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

class TopicDetailBackListener implements View.OnClickListener {

    final TopicDetailActivity activity;

    TopicDetailBackListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.chat.closeKeyBoard();
        activity.onBackPressed();
    }
}
