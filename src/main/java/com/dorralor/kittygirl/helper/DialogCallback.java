/*
 * Callback run when the user confirms a dialog, receiving that dialog.
 */
package com.dorralor.kittygirl.helper;

import android.support.v4.app.DialogFragment;

public interface DialogCallback {
    void onConfirmed(DialogFragment dialog);
}
