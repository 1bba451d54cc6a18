/*
 * Enforces EditeTextActivity.maxLength on its edit text by cutting any longer input back to the
 * limit.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.view.widget.MyTextWatcher;

import fast.library.util.AppUtil;

class LengthLimitWatcher extends MyTextWatcher {
    final EditeTextActivity activity;

    LengthLimitWatcher(EditeTextActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // With maxLength 10 and 12 characters pasted, the text becomes the first 10, the cursor
        // moves to the end and a toast shows the limit; setText fires this watcher again, but the
        // text now fits, so it stops there.
        if (s.length() > activity.maxLength) {
            activity.editText.setText(s.subSequence(0, activity.maxLength));
            activity.editText.setSelection(activity.maxLength);
            AppUtil.showToast("字数限制:" + activity.maxLength);

        }
    }
}
