/*
 * Static access to one private SharedPreferences file, opened when the class loads. Writes share
 * one Editor, and each write calls apply. Missing booleans read as false through getBoolean.
 */
package fast.library.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    /**
     * Runs at class load through AppUtil's context, so the first use must come after the
     * application instance exists.
     */
    private static SharedPreferences prefs = AppUtil.getContext().getSharedPreferences("kitty", Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = prefs.edit();

    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static boolean getBooleanOrDefault(String key,boolean defValue){
        return prefs.getBoolean(key,defValue);
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // apply updates memory at once and disk asynchronously, so reads see the new value
        // immediately.
        editor.apply();
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public static void remove(String key) {
        editor.remove(key);
        editor.apply();
    }
}
