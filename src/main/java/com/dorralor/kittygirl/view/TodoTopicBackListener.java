package com.dorralor.kittygirl.view;

import android.view.View;

class TodoTopicBackListener implements View.OnClickListener {

    final TodoTopicDetailActivity activity;

    TodoTopicBackListener(TodoTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hide the input box keyboard before the back press is handled.
        activity.chatInputBox.closeKeyBoard();
        activity.onBackPressed();
    }
}
