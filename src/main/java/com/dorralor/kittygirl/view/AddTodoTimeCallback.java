/*
 * Receives the time string picked in a TimeDialog and copies it into AddTodoActivity: the text
 * goes to startTimeView and the DateUtil.parseMillis value goes to startTime.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.view.widget.TimeDialog.CallBack;
import fast.library.util.DateUtil;

class AddTodoTimeCallback implements CallBack {
    final AddTodoActivity activity;

    AddTodoTimeCallback(AddTodoActivity addTodoActivity) {
        activity = addTodoActivity;
    }

    @Override
    public void onSelected(String time) {
        activity.startTimeView.setText(time);
        activity.startTime = DateUtil.parseMillis(time);
    }
}
