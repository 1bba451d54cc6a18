/*
 * Click handler for the popup's vote button. It dismisses the popup, then reports option 1, so the
 * popup is closed before the callback runs.
 */
package com.dorralor.kittygirl.helper;

import android.view.View;
import android.widget.PopupWindow;

final class VoteOptionClickListener implements View.OnClickListener {
    final PopupWindow popup;
    final TopicOptionCallback callback;

    VoteOptionClickListener(PopupWindow popup, TopicOptionCallback callback) {
        this.popup = popup;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        callback.onTopicOptionSelected(1);
    }
}
