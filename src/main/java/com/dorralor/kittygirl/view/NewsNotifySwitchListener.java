/*
 * Saves the news notification switch on the settings screen to preferences under KEY_NEWS_NOTIFY
 * each time it is toggled.
 */
package com.dorralor.kittygirl.view;

import android.widget.CompoundButton;

import fast.library.util.PrefsUtil;

class NewsNotifySwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SetActivity activity;

    NewsNotifySwitchListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsUtil.putBoolean("KEY_NEWS_NOTIFY", isChecked);
    }
}
