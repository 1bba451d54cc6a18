/*
 * When the success toast closes, calls onPublishFinished on the fragment reached through
 * PublishCallback's owner.
 */
package com.dorralor.kittygirl.view.fragment;

import android.content.DialogInterface;

class PublishDismissListener implements DialogInterface.OnDismissListener {
    final PublishCallback owner;

    PublishDismissListener(PublishCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.owner.fragment.onPublishFinished();
    }
}
