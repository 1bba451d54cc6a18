/*
 * Closes the record screen when the success toast after an anonymous post is dismissed; it reaches
 * that activity through TopicPostListener and RecordUploadListener.
 */
package com.dorralor.kittygirl.view;

import android.content.DialogInterface;

class PostDismissListener implements DialogInterface.OnDismissListener {

    final TopicPostListener topicPostListener;

    PostDismissListener(TopicPostListener topicPostListener) {
        this.topicPostListener = topicPostListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        topicPostListener.recordUploadListener.activity.finish();
    }
}
