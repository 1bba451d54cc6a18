/*
 * Data set observer for NewTopicActivity whose onChanged only runs DataSetObserver's default
 * behavior.
 */
package com.dorralor.kittygirl.view;

import android.database.DataSetObserver;

class NewTopicAdapterObserver extends DataSetObserver {
    final NewTopicActivity activity;

    NewTopicAdapterObserver(NewTopicActivity newTopicActivity) {
        activity = newTopicActivity;
    }

    @Override
    public void onChanged() {
        super.onChanged();
    }
}
