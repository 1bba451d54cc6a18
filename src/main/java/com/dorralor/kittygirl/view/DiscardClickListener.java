/*
 * Click handler for NewTopicActivity that asks for confirmation before discarding the post. The
 * confirming branch is handled by a DiscardConfirmListener built around this listener, so it can
 * reach the activity.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

import com.dorralor.kittygirl.helper.DialogUtils;

class DiscardClickListener implements View.OnClickListener {
    final NewTopicActivity activity;

    DiscardClickListener(NewTopicActivity newTopicActivity) {
        activity = newTopicActivity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showDialog("\u653E\u5F03\u6B64\u6B21\u53D1\u5E03\uFF1F", new DiscardConfirmListener(this), activity.getSupportFragmentManager());
    }
}
