package com.dorralor.kittygirl.view;

import android.widget.CompoundButton;

import fast.library.util.PrefsUtil;

class TodoNotifySwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SetActivity activity;

    TodoNotifySwitchListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saved on every toggle; readers must use the same KEY_TODO_NOTIFY string.
        PrefsUtil.putBoolean("KEY_TODO_NOTIFY", isChecked);
    }
}
