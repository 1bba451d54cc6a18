/*
 * Click handler for the popup's topic button. It dismisses the popup, then reports option 0, so
 * the popup is closed before the callback runs.
 */
package com.dorralor.kittygirl.helper;

import android.view.View;
import android.widget.PopupWindow;

final class TopicOptionClickListener implements View.OnClickListener {
    final PopupWindow popup;
    final TopicOptionCallback callback;

    TopicOptionClickListener(PopupWindow popup, TopicOptionCallback callback) {
        this.popup = popup;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        callback.onTopicOptionSelected(0);
    }
}
