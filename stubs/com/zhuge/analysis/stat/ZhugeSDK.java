// Stand-in for Zhuge's analytics SDK entry point (not on Maven Central): the calls the app makes,
// with events written to the log and kept until flush.
package com.zhuge.analysis.stat;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ZhugeSDK {
    private static final String TAG = "ZhugeSDK";
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();
    private final List<String> pending = new ArrayList<>();
    private String userId;

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Log.d(TAG, "session " + context.getPackageName());
    }

    public void codelessInit(Context context, boolean enabled) {
        Log.d(TAG, "codeless " + enabled);
    }

    public synchronized void identify(Context context, String id, JSONObject properties) {
        userId = id;
        pending.add("identify " + id + " " + properties);
    }

    public synchronized void track(Context context, String event, JSONObject properties) {
        pending.add("track " + event + " " + properties + (userId == null ? "" : " user " + userId));
    }

    public synchronized void flush(Context context) {
        for (String line : pending) {
            Log.d(TAG, line);
        }
        pending.clear();
    }
}
