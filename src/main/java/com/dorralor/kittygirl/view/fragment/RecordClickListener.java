package com.dorralor.kittygirl.view.fragment;

import android.view.View;

class RecordClickListener implements View.OnClickListener {

    final RecordFragment fragment;

    RecordClickListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Every click is forwarded to fragment.onCloseClick, whichever view it came from.
        fragment.onCloseClick();
    }
}
