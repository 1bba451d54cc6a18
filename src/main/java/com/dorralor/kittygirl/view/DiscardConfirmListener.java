package com.dorralor.kittygirl.view;

import android.support.v4.app.DialogFragment;

import com.dorralor.kittygirl.helper.DialogCallback;
import com.dorralor.kittygirl.helper.KeyboardUtils;

class DiscardConfirmListener implements DialogCallback {
    final DiscardClickListener owner;

    DiscardConfirmListener(DiscardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirmed(DialogFragment dialog) {
        // The dialog goes first, then binding.content loses its keyboard and text while the
        // activity is still alive, then it finishes.
        dialog.dismiss();
        KeyboardUtils.cleanUp(owner.activity.getApplicationContext(), owner.activity.binding.content);
        owner.activity.finish();
    }
}
