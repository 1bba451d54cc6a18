/*
 * Dismisses the shared progress dialog when run; ImageUploadCallback posts it after an upload
 * failure.
 */
package com.dorralor.kittygirl.view.fragment;

import com.dorralor.kittygirl.helper.DialogUtils;

class HideLoadingRunnable implements Runnable {
    final ImageUploadCallback task;

    HideLoadingRunnable(ImageUploadCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        DialogUtils.dismissProgressDialog();
    }
}
