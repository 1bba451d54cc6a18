/*
 * A started service that only logs: once on creation and once for each start command with the
 * intent's action. A null intent, as on a sticky restart, is logged as such, and binding is
 * refused by returning null.
 */
package com.dorralor.kittygirl.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import fast.library.util.Logger;

public class CoreService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("CoreService", "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("CoreService", "onStartCommand action check:: " + (intent == null ? "intent null." : intent.getAction()));
        return START_STICKY;

    }



}
