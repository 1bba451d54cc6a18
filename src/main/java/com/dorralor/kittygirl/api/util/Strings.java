/*
 * True when the string is null or has no characters.
 */
package com.dorralor.kittygirl.api.util;

public class Strings {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
