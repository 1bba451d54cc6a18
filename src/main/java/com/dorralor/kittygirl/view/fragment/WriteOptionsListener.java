/*
 * Saves WriteFragment's send and look choices to preferences and shows how many of them are
 * switched on as a hint badge.
 */
package com.dorralor.kittygirl.view.fragment;

import android.view.View;

import com.dorralor.kittygirl.helper.DiaryMoreCallback;

import fast.library.util.PrefsUtil;

class WriteOptionsListener implements DiaryMoreCallback {
    final WriteFragment fragment;

    WriteOptionsListener(WriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendLookChanged(boolean sendable, boolean lookable) {
        PrefsUtil.putBoolean("KEY_SENDABLE", sendable);
        PrefsUtil.putBoolean("KEY_LOOKABLE", lookable);
        // Counts the enabled options, from 0 to 2. For example, both true shows "2", only one
        // shows "1", and none hides the badge.
        int count = (sendable ? 1 : 0) + (lookable ? 1 : 0);
        if (count > 0) {
            fragment.moreHintView.setText(count + "");
            fragment.moreHintView.setVisibility(View.VISIBLE);
        } else {
            fragment.moreHintView.setVisibility(View.GONE);
        }
    }
}
