package com.dorralor.kittygirl.view;

import android.view.View;

class TodoDetailBackClickListener implements View.OnClickListener {

    final TodoDetailActivity activity;

    TodoDetailBackClickListener(TodoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to onBackPressed so the activity's own back handling runs.
        activity.onBackPressed();
    }
}
