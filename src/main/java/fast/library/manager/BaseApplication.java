/*
 * Application base that records itself and its main thread at startup, then caches screen size,
 * density, a phone-or-tablet flag, scale factors against a 480x800 baseline and the app's version
 * in static fields for global access.
 */
package fast.library.manager;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import fast.library.util.Logger;

public abstract class BaseApplication extends Application {
    public final String tag = getClass().getSimpleName();
    private static BaseApplication instance;
    private static int mainThreadId = -1;
    private static Thread mainThread;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static float density;
    public static int densityDpi;
    public static float scale;
    public static float widthScale;
    public static float heightScale;
    public static int defaultLimit = 25;
    public static boolean isTablet = false;
    public static int versionCode;
    public static String versionName;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public void initDisplayMetrics() {
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Swaps the values so screenWidth is always the short side and screenHeight the long side,
        // whatever the orientation.
        if (screenWidth > screenHeight) {
            int temp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = temp;

        }
        density = getApplicationContext().getResources().getDisplayMetrics().density;
        densityDpi = getApplicationContext().getResources().getDisplayMetrics().densityDpi;
        double a = Math.pow(screenWidth, 2);
        double b = Math.pow(screenHeight, 2);
        // Diagonal in inches is the pixel diagonal over 160 times density; for example 1080x1920
        // at density 3 gives about 2203 / 480 ≈ 4.6, so not a tablet.
        double screenDiagonal = (Math.sqrt(a + b) / (160 * density));
        if (screenDiagonal > 6) {
            isTablet = true;
        } else {
            isTablet = false;
        }
        if (isTablet) {
            scale = 1;
        } else {
            // Phones scale by width against 480 pixels, for example 1080 / 480 = 2.25; tablets
            // keep a scale of 1.
            scale = screenWidth / 480f;
        }
        widthScale = screenWidth / 480f;
        heightScale = screenHeight / 800f;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Logger.info(tag, "DENSITY=" + density + ",DENSITY_DPID=" + densityDpi);

        Logger.info(tag, "w=" + screenWidth + ",h=" + screenHeight);
    }

    @Override
    public void onCreate() {
        // Until this runs, mainThreadId stays -1 and getInstance returns null.
        mainThreadId = android.os.Process.myTid();
        mainThread = Thread.currentThread();
        instance = this;
        initDisplayMetrics();
        super.onCreate();

    }

}
