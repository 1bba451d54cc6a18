/*
 * Confirm handler for the recording error dialog shown by RecordStateHandler; confirming only
 * dismisses the dialog.
 */
package com.dorralor.kittygirl.view;

import android.support.v4.app.DialogFragment;

import com.dorralor.kittygirl.helper.DialogCallback;

class RecordErrorDialogListener implements DialogCallback {
    final RecordStateHandler owner;

    RecordErrorDialogListener(RecordStateHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirmed(DialogFragment dialog) {
        dialog.dismiss();
    }
}
