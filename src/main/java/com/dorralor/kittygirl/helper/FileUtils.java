/*
 * Resolves the app's cache directory, preferring a Peanut folder under the app's data path on
 * mounted external storage and falling back to the internal cache directory, and creates the
 * folder when it is missing.
 */
package com.dorralor.kittygirl.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 获得cache路径
 */
public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * 获取Cache文件路径
     *
     * @param context context
     */
    public static File getCacheDirectory(Context context) {
        return getDirectory(context, null);
    }

    public static File getDirectory(Context context, String path) {
        String appCacheDir;
        if (isExternalStorageMounted()) {
            appCacheDir = getExternalAppDirectory(context).getPath();
        } else {
            appCacheDir = getInternalCacheDirectory(context);
        }
        File vAppCacheDir = new File(appCacheDir);
        if (!vAppCacheDir.exists()) {
            vAppCacheDir.mkdirs();
        }
        return vAppCacheDir;
    }

    /**
     * True only for the fully mounted state; read-only media and every other state count as
     * unavailable.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Builds the path from the external storage root plus /Android/data/<package>/Peanut/, placing
     * it in the app-specific area of external storage.
     */
    public static File getExternalAppDirectory(Context context) {
        String root = "/Android/data/" +
                context.getPackageName() +
                "/Peanut/";
        return new File(Environment.getExternalStorageDirectory().getPath() + root);
    }

    public static String getInternalCacheDirectory(Context context) {
        return context.getCacheDir().getPath();
    }

}
