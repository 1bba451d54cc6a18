/*
 * When the dialog closes, sets NewTopicGroupActivity's result to OK, stores the created group in
 * the static lastGroup so it outlives the activity, and then finishes.
 */
package com.dorralor.kittygirl.view;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorralor.kittygirl.data.TopicGroup;

class TopicGroupDismissListener implements DialogInterface.OnDismissListener {
    final NewTopicGroupActivity activity;
    final TopicGroup group;

    TopicGroupDismissListener(NewTopicGroupActivity newTopicGroupActivity, TopicGroup topicGroup) {
        activity = newTopicGroupActivity;
        group = topicGroup;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.setResult(Activity.RESULT_OK);
        NewTopicGroupActivity.lastGroup = group;
        activity.finish();
    }
}
