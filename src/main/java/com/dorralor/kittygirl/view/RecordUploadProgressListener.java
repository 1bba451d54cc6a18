package com.dorralor.kittygirl.view;

import fast.library.util.Logger;

/**
 * Only logs upload progress. Nothing on screen is updated.
 */
class RecordUploadProgressListener implements com.qiniu.android.c.q {
    final RecordActivity activity;

    RecordUploadProgressListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String s, double v) {
        Logger.info(activity.tag, "PROGRESS " + s + ", vv=" + v);
    }
}
