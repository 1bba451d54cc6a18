package com.dorralor.kittygirl.view;

import android.support.v4.app.DialogFragment;

import com.dorralor.kittygirl.helper.DialogCallback;
import com.dorralor.kittygirl.helper.FileUtils2;

class DiscardConfirmListener implements DialogCallback {
    final DiscardClickListener owner;

    DiscardConfirmListener(DiscardClickListener discardclicklistener) {
        owner = discardclicklistener;
    }

    @Override
    public void onConfirmed(DialogFragment dialogfragment) {
        // The dialog goes first, then temporary files for binding.content are cleaned up while the
        // activity is still alive, then it finishes.
        dialogfragment.dismiss();
        FileUtils2.cleanUp(owner.activity.binding.content, owner.activity.getApplicationContext());
        owner.activity.finish();
    }
}
