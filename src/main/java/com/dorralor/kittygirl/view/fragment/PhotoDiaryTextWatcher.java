/*
 * Enables the fragment's apply button only while the watched text is 2 to 60 characters long, both
 * ends included.
 */
package com.dorralor.kittygirl.view.fragment;

import com.dorralor.kittygirl.view.widget.MyTextWatcher;

class PhotoDiaryTextWatcher extends MyTextWatcher {

    final PhotoDiaryApplyFragment fragment;

    PhotoDiaryTextWatcher(PhotoDiaryApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, 1 or 61 characters disable the button.
        if (s.length() <= 60 && s.length() >= 2) {
            fragment.applyButton.setEnabled(true);
        } else {
            fragment.applyButton.setEnabled(false);
        }
    }
}
