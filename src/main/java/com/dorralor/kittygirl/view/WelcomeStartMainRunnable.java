/*
 * Opens the main screen as the root of a new task and closes the welcome activity.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;

class WelcomeStartMainRunnable implements Runnable {

    final WelcomeActivity activity;

    WelcomeStartMainRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        // CLEAR_TASK only has effect together with NEW_TASK; together they clear the task, so
        // going back does not return to the welcome screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
