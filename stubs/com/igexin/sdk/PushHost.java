// Stand-in for Getui's push host (the server behind the push requests, which cannot be had): takes
// the signed "pushmessage" request SignUtil hands on and delivers its data, as the push client does,
// to the app on the device whose client id the request names. Only this device (c.b) is reachable.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class PushHost {
    /** The broadcast that carries a delivered push's data, under the extra "payload" (bytes). */
    public static final String ACTION_MESSAGE = "com.igexin.sdk.action.message";

    public static void send(Context context, Map<String, Object> params) {
        if ("pushmessage".equals(params.get("action")) && PushManager.getInstance().getClientid(context).equals(params.get("clientid"))) {
            Intent intent = new Intent(ACTION_MESSAGE).setPackage(context.getPackageName());
            intent.putExtra("payload", String.valueOf(params.get("data")).getBytes(StandardCharsets.UTF_8));
            context.sendBroadcast(intent);
        }
    }
}
