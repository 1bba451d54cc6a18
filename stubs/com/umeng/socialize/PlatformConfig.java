// Stand-in for Umeng's platform keys (not on Maven Central): there is no platform here to send the
// keys the app sets to, so they go unused.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }
}
