/*
 * Marks the WriteFragment's host activity RESULT_OK and then finishes it; the result is set first
 * so that it is delivered when the activity finishes.
 */
package com.dorralor.kittygirl.view.fragment;

import android.app.Activity;

class SetResultRunnable implements Runnable {
    final WriteFragment fragment;

    SetResultRunnable(WriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.finishHostActivity();
    }
}
