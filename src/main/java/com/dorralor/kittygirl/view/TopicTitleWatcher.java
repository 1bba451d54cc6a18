package com.dorralor.kittygirl.view;

import android.text.Editable;

import com.dorralor.kittygirl.view.widget.MyTextWatcher;

/** Caps a new topic's title at MAX characters and shows the count. */
class TopicTitleWatcher extends MyTextWatcher {
    static final int MAX = 30;
    final NewTopicActivity activity;

    TopicTitleWatcher(NewTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > MAX) s.delete(MAX, s.length());
        activity.titleProgress.setText(s.length() + "/" + MAX);
    }
}
