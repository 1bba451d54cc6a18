package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.view.widget.PickerViewCommonDialog;
import fast.library.util.DateUtil;
import fast.library.util.Logger;

class AddTodoIntervalPickerListener implements PickerViewCommonDialog.PickerViewListener {
    final AddTodoActivity activity;

    AddTodoIntervalPickerListener(AddTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int value, String valueString) {
        Logger.info(activity.tag, "-clickIntervalTime--value-->" + value + ",,valueString-->" + valueString);
        // Each picker step is ten minutes, so a value of 3 gives 30 minutes.
        activity.focusDuration = value * 10;
        activity.intervalView.setText(DateUtil.formatMinutes(activity.focusDuration));
    }
}
