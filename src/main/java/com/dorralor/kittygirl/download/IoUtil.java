/*
 * Closes any Closeable and swallows the IOException its close throws, so callers can close inside
 * finally blocks without another try.
 */
package com.dorralor.kittygirl.download;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {
    /** Closes quietly; null is allowed. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
