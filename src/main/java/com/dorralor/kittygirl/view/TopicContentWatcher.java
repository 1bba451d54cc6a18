package com.dorralor.kittygirl.view;

import android.text.Editable;

import com.dorralor.kittygirl.view.widget.MyTextWatcher;

/** Caps a new topic's content at MAX characters and shows the count. */
class TopicContentWatcher extends MyTextWatcher {
    static final int MAX = 1000;
    final NewTopicActivity activity;

    TopicContentWatcher(NewTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > MAX) s.delete(MAX, s.length());
        activity.contentProgress.setText(s.length() + "/" + MAX);
    }
}
