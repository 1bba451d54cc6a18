/*
 * Shows progress and confirmation dialogs through a fragment manager; the most recent progress
 * dialog is kept in a static field so dismissProgressDialog can later close it without the caller
 * holding a reference.
 */
package com.dorralor.kittygirl.helper;

import android.support.v4.app.DialogFragment;

import com.dorralor.kittygirl.view.fragment.MyDialogFragment;
import com.dorralor.kittygirl.view.fragment.ProgressDialogFragment;

public class DialogUtils {

    private static ProgressDialogFragment progressDialog;

    public static DialogFragment showProgressDialog(String msg, android.support.v4.app.FragmentManager fm) {
        progressDialog = new ProgressDialogFragment(msg);
        progressDialog.setCancelable(true);
        progressDialog.showDialog(fm);

        return progressDialog;
    }


    /**
     * Confirmation is routed through DialogConfirmListener to callback together with this dialog.
     */
    public static DialogFragment showDialog(String msg, DialogCallback callback, android.support.v4.app.FragmentManager manager) {

        MyDialogFragment dialog = new MyDialogFragment(msg);
        dialog.setListener(new DialogConfirmListener(callback, dialog));
        dialog.show(manager);

        return dialog;
    }


    /**
     * Does nothing unless a progress dialog is held and showing; after dismissing it the field is
     * cleared, so a second call has no effect.
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismissProgress();
            progressDialog = null;
        }
    }
}
