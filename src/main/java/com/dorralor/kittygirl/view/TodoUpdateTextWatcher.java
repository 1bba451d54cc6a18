package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.view.widget.MyTextWatcher;

/**
 * Watcher whose text-change hook is empty, so edits trigger no action here.
 */
class TodoUpdateTextWatcher extends MyTextWatcher {
    final TodoUpdateActivity activity;

    TodoUpdateTextWatcher(TodoUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
