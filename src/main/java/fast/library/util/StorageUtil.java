/*
 * Resolves named storage directories. It prefers an app folder on external storage when media is
 * mounted and falls back to the internal cache dir otherwise, creating the directory on demand.
 * getDirPath returns a path ending in a separator, or null if the directory cannot be created.
 */
package fast.library.util;

import android.os.Environment;

import java.io.File;

public class StorageUtil {
    public static String getDirPath(String dirName) {
        boolean flag = false;
        StringBuilder dirPath = new StringBuilder();
        if (isSdCardMounted()) {
            dirPath.append(getExternalRootDir());
        } else {
            dirPath.append(getAppCacheDir());
        }
        // Example: getDirPath("cache") with the card mounted gives the external root, the app
        // folder, then cache/.
        dirPath.append(dirName).append(File.separator);
        flag = ensureDir(dirPath.toString());
        if (!flag) {
            return null;
        }
        return dirPath.toString();
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getDownloadDir() {
        return getDirPath("download");
    }

    public static boolean ensureDir(String path) {
        File dirFile = new File(path);
        // True when the path is already a directory; otherwise mkdirs decides, and it is false
        // when a file occupies the path or creation fails.
        return dirFile.exists() && dirFile.isDirectory() ? true : dirFile.mkdirs();
    }

    public static String getCacheDir() {
        return getDirPath("cache");
    }

    public static String getExternalRootDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                "exampleapp" + File.separator;
    }

    public static String getAppCacheDir() {
        File dirFile = AppUtil.getContext().getCacheDir();
        // The trailing slash lets getDirPath append dirName directly.
        return dirFile == null ? null : dirFile.getAbsolutePath() +"/";
    }
}
