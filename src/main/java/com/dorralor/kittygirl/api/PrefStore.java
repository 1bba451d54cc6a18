/*
 * Wraps one private SharedPreferences file as a string get/put store. The file is opened once when
 * the class loads, and put writes synchronously with commit() through a single shared editor.
 */
package com.dorralor.kittygirl.api;

import android.content.Context;
import android.content.SharedPreferences;
import fast.library.util.AppUtil;

public class PrefStore {

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    static {
        // AppUtil.getContext() must already be usable the first time this class is touched.
        prefs = AppUtil.getContext().getSharedPreferences(
                "baby", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static String get(String key,String defValue){
        return prefs.getString(key,defValue);
    }

    public static void put(String key,String value){
        editor.putString(key,value);
        editor.commit();
    }
}
