/*
 * Measures elapsed wall-clock milliseconds per string tag using a static map of start times;
 * calling markStart again for a tag replaces its earlier start.
 */
package com.dorralor.kittygirl.helper;

import java.util.HashMap;
import java.util.Map;

public class TimeTracker {
    private static Map<String, Long> startTimes = new HashMap<>();
    public static void markStart(String tag) {
        startTimes.put(tag, System.currentTimeMillis());
    }

    public static long elapsedSince(String tag) {
        Long start = startTimes.get(tag);
        if (null == start) {
            return System.currentTimeMillis();
        }
        return System.currentTimeMillis() - start;
    }
}
