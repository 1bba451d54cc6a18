package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.view.widget.PickTimeDialog;

import fast.library.util.Logger;

class PickTimeListener implements PickTimeDialog.CallBack {

    final AddTodoActivity activity;

    PickTimeListener(AddTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String time, int hour, int minute) {
        Logger.info(activity.tag, "time>>" + time + " hour>>" + hour + "  minite>>" + minute);
        activity.notifyTimeView.setText(time);
        // The two numbers are kept exactly as the dialog passes them; the text is only for
        // display.
        activity.notifyHour = hour;
        activity.notifyMinute = minute;
    }
}
