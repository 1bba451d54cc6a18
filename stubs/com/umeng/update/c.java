// Stand-in for Umeng's update agent (not on Maven Central), under the name the app calls: the app
// has no update server, so the check finds no update and only logs.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class c {
    private static boolean onlyWifi = true;

    /** Whether the check waits for Wi-Fi. */
    public static void b(boolean wifiOnly) {
        onlyWifi = wifiOnly;
    }

    /** Checks for an update of the app. */
    public static void a(Context context) {
        Log.d("UmengUpdate", "update check for " + context.getPackageName() + " (wifi only " + onlyWifi + "): no update server");
    }
}
