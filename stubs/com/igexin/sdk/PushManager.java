// Stand-in for Getui's PushManager (not on Maven Central): there is
// no push service, so initialisation gives this device a client id, made once and kept in prefs.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Initialises push for this device. */
    public void initialize(Context context) {
        getClientid(context);
    }

    /** This device's push client id. */
    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("push_client", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }
}
