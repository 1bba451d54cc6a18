/*
 * Autofocus callback for the camera preview that only logs whether focusing succeeded, under the
 * activity's log tag.
 */
package com.dorralor.kittygirl.view;

import android.hardware.Camera;

import fast.library.util.Logger;

class PreviewFocusCallback implements Camera.AutoFocusCallback {
    final Login activity;

    PreviewFocusCallback(Login activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Logger.debug(activity.tag, "autoFocus " + success);
    }
}
