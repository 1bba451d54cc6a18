// Stand-in for Umeng's UpdateConfig (not on Maven Central).
package com.umeng.update;

public class UpdateConfig {
    static boolean debug;

    /** Debug logging of the update check. */
    public static void setDebug(boolean on) {
        debug = on;
    }
}
