/*
 * Progress handler for a storage upload started from RecordActivity; it only logs the key and the
 * progress value under the activity's tag.
 */
package com.dorralor.kittygirl.view;

import fast.library.util.Logger;

class RecordUploadProgressListener implements com.qiniu.android.storage.UpProgressHandler {
    final RecordActivity activity;

    RecordUploadProgressListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void progress(String s, double v) {
        Logger.info(activity.tag, "PROGRESS " + s + ", vv=" + v);
    }
}
