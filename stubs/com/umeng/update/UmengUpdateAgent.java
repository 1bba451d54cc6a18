// Stand-in for Umeng's UmengUpdateAgent (not on Maven Central): the app
// has no update server, so the check finds no update and only logs.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    private static boolean onlyWifi = true;

    /** Whether the check waits for Wi-Fi. */
    public static void setUpdateOnlyWifi(boolean wifiOnly) {
        onlyWifi = wifiOnly;
    }

    /** Checks for an update of the app. */
    public static void update(Context context) {
        Log.d("UmengUpdate", "update check for " + context.getPackageName() + " (wifi only " + onlyWifi + "): no update server");
    }
}
