/*
 * Trims the group name field back to MAX characters after each edit; typing a 16th character
 * removes it again.
 */
package com.dorralor.kittygirl.view;

import android.text.Editable;

import com.dorralor.kittygirl.view.widget.MyTextWatcher;

/** Caps a new group's name at MAX characters. */
class GroupTitleWatcher extends MyTextWatcher {
    static final int MAX = 15;
    final NewTopicGroupActivity activity;

    GroupTitleWatcher(NewTopicGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The delete triggers another afterTextChanged, which finds the length at MAX and leaves
        // the text alone.
        if (s.length() > MAX) s.delete(MAX, s.length());
    }
}
