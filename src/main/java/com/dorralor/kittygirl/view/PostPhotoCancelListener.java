/*
 * Confirm handler that ends PostPhotoActivity without calling setResult, so the caller gets the
 * default canceled result.
 */
package com.dorralor.kittygirl.view;

import android.support.v4.app.DialogFragment;

import com.dorralor.kittygirl.helper.DialogCallback;

class PostPhotoCancelListener implements DialogCallback {
    final PostPhotoActivity activity;

    PostPhotoCancelListener(PostPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed(DialogFragment dialog) {
        activity.finish();
    }
}
