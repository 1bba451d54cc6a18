/*
 * Upload progress handler that only logs each key and percent under the RecordFragment tag; it
 * changes no view and no fragment state.
 */
package com.dorralor.kittygirl.view.fragment;

import com.qiniu.android.storage.UpProgressHandler;

import fast.library.util.Logger;

class RecordProgressListener implements UpProgressHandler {

    final RecordFragment fragment;

    RecordProgressListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void progress(String key, double percent) {
        Logger.info("RecordFragment", "PROGRESS " + key + ", vv=" + percent);
    }
}
