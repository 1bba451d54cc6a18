// Stand-in for Umeng's update settings (not on Maven Central), under the name the app calls.
package com.umeng.update;

public class m {
    static boolean debug;

    /** Debug logging of the update check. */
    public static void b(boolean on) {
        debug = on;
    }
}
