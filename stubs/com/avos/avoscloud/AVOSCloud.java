// Stand-in for the cloud SDK's AVOSCloud: instead of a server, the cloud's data is kept on the device under the app's files dir (see LocalStore).
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    /** The cloud runs in this process, so no network timeout applies. */
    public static void setNetworkTimeout(int millis) {
    }

    /** The cloud runs in this process, so no region is chosen. */
    public static void useAVCloudCN() {
    }

    public static void initialize(Context context, String appId, String appKey) {
        LocalStore.open(context);
    }
}
