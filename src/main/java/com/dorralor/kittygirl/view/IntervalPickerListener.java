package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.view.widget.PickerViewCommonDialog;
import fast.library.util.DateUtil;
import fast.library.util.Logger;

class IntervalPickerListener implements PickerViewCommonDialog.PickerViewListener {

    final TodoUpdateActivity activity;

    IntervalPickerListener(TodoUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int value, String valueString) {
        Logger.info(activity.tag, "-clickIntervalTime--value-->" + value + ",,valueString-->" + valueString);
        // Each step is ten minutes, so a value of 6 gives 60 minutes.
        activity.intervalMinutes = value * 10;
        activity.intervalText.setText(DateUtil.formatMinutes(activity.intervalMinutes));
    }
}
