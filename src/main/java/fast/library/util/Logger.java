/*
 * Wraps android.util.Log behind one static switch that is off by default, so every method does
 * nothing until setEnabled(true). Message strings are still built by callers while logging is off.
 */
package fast.library.util;

import android.util.Log;

/**
 * Something like a wrapper of log.Ensuring unified behavior and easy log's
 * switch or redirect.
 */
public class Logger {
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void debugWithThrowable(String tag, String msg, Throwable t) {
        if (enabled) {
            Log.d(tag, msg, t);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        if (enabled) {
            Log.e(tag, msg, t);
        }
    }

    /**
     * Every exception shares one fixed tag and message.
     */
    public static void logException(Throwable t) {
        if (enabled) {
            Log.e("throw exception ", "---》 exception", t);
        }
    }
}
