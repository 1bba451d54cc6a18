/*
 * Submits the registration from the keyboard when the editor action id is the login id or
 * IME_NULL, and consumes the event in that case.
 */
package com.dorralor.kittygirl.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

class RegistEditorActionListener implements TextView.OnEditorActionListener {

    final RegistActivity activity;

    RegistEditorActionListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == R.id.login || id == EditorInfo.IME_NULL) {
            activity.submitRegistration();
            return true;
        }
        // Other actions return false, so the editor's default handling still runs.
        return false;
    }
}
