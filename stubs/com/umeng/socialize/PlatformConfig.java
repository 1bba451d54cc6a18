// Stand-in for Umeng's platform keys (not on Maven Central): keeps the keys the app sets.
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinId, weixinSecret, qqId, qqKey;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }
}
