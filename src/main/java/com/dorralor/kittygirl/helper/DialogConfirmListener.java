/*
 * Adapts a dialog's load-state events to a DialogCallback: the loading event counts as
 * confirmation and forwards the dialog to the callback, while the loaded event does nothing.
 */
package com.dorralor.kittygirl.helper;

import com.dorralor.kittygirl.view.fragment.LoadStateListener;
import com.dorralor.kittygirl.view.fragment.MyDialogFragment;

final class DialogConfirmListener implements LoadStateListener {
    final DialogCallback callback;
    final MyDialogFragment dialog;

    DialogConfirmListener(DialogCallback callback, MyDialogFragment dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onLoading() {
        callback.onConfirmed(dialog);
    }

    @Override
    public void onLoaded() {

    }
}
