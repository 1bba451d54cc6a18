package com.dorralor.kittygirl.view.fragment;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final RecordFragment fragment;

    CloseClickListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Every click is forwarded to fragment.onCloseClick, whichever view it came from.
        fragment.onCloseClick();
    }
}
