/*
 * Reports both popup checkbox states when the send checkbox toggles, pairing its new state with
 * the current state of the other box.
 */
package com.dorralor.kittygirl.helper;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class SendCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DiaryMoreCallback callback;

    final CheckBox checkBox;

    SendCheckListener(DiaryMoreCallback callback, CheckBox checkBox) {
        this.callback = callback;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The held box is the look box, so its state is passed second.
        callback.onSendLookChanged(isChecked, checkBox.isChecked());
    }
}
