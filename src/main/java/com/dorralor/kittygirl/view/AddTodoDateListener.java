package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.view.widget.TimeDialog;

import fast.library.util.DateUtil;

class AddTodoDateListener implements TimeDialog.CallBack {

    final AddTodoActivity activity;

    AddTodoDateListener(AddTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String time) {
        activity.endTimeView.setText(time);
        // The view shows the raw picked string, while endTime holds the same text parsed to
        // millis.
        activity.endTime = DateUtil.parseMillis(time);
    }
}
