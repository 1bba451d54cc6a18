// Stand-in for Getui's push manager (not on Maven Central), under the names the app calls: there is
// no push service, so initialisation gives this device a client id, made once and kept in prefs.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class c {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    /** Initialises push for this device. */
    public void a(Context context) {
        b(context);
    }

    /** This device's push client id. */
    public String b(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("push_client", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }
}
