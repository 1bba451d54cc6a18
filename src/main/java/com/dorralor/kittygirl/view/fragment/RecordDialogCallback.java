/*
 * Callback for the error dialog that RecordStateListener.onRecordError passes to
 * DialogUtils.showDialog.
 */
package com.dorralor.kittygirl.view.fragment;

import android.support.v4.app.DialogFragment;

import com.dorralor.kittygirl.helper.DialogCallback;

class RecordDialogCallback implements DialogCallback {

    final RecordStateListener listener;

    RecordDialogCallback(RecordStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirmed(DialogFragment dialogFragment) {
        // Confirming only calls dismiss() on the dialog itself.
        dialogFragment.dismiss();
    }

}
