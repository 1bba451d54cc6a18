/*
 * Trims the group intro field back to MAX characters after each edit; pasting 250 characters keeps
 * the first 200.
 */
package com.dorralor.kittygirl.view;

import android.text.Editable;

import com.dorralor.kittygirl.view.widget.MyTextWatcher;

/** Caps a new group's intro at MAX characters. */
class GroupIntroWatcher extends MyTextWatcher {
    static final int MAX = 200;
    final NewTopicGroupActivity activity;

    GroupIntroWatcher(NewTopicGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting here fires the watcher again, but that pass sees length equal to MAX and stops.
        if (s.length() > MAX) s.delete(MAX, s.length());
    }
}
