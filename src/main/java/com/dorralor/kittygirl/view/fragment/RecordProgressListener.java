package com.dorralor.kittygirl.view.fragment;

import com.qiniu.android.c.q;

import fast.library.util.Logger;

class RecordProgressListener implements q {

    final RecordFragment fragment;

    RecordProgressListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String key, double percent) {
        // Progress is only logged with its key. The UI is not updated.
        Logger.info("RecordFragment", "PROGRESS " + key + ", vv=" + percent);
    }
}
