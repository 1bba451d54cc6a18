package io.togoto.imagezoomcrop;

import android.util.Log;

/**
 * Every message is logged at error level under the single ImageZoomCrop tag.
 */
public class L {

    private static final String TAG = "ImageZoomCrop";

    /**
     * Prints a log message at error level
     *
     * @param message the log message.
     */
    public static void e(String message) {
        Log.e(TAG, message);
    }

    /**
     * Logs the throwable's message and stack trace at error level.
     *
     * @param throwable the throwable to log.
     */
    public static void e(Throwable throwable) {
        // A null throwable throws NullPointerException from getMessage().
        Log.e(TAG, throwable.getMessage(), throwable);
    }


}
