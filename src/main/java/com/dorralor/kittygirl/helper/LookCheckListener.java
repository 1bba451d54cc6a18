/*
 * Reports both popup checkbox states when the look checkbox toggles, pairing its new state with
 * the current state of the other box.
 */
package com.dorralor.kittygirl.helper;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class LookCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DiaryMoreCallback callback;

    final CheckBox checkBox;
    LookCheckListener(DiaryMoreCallback callback, CheckBox checkBox) {
        this.callback = callback;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The held box is the send box, so the argument order stays (send, look).
        callback.onSendLookChanged(checkBox.isChecked(), isChecked);
    }
}
