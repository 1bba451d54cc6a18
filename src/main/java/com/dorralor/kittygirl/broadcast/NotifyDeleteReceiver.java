package com.dorralor.kittygirl.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fast.library.util.Logger;

/**
 * Told when the user clears a notification of NotificationHelper.
 */
public class NotifyDeleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("NotifyDeleteReceiver", "deleted: " + intent.getStringExtra("title"));
    }
}
