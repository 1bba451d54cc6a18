package com.obralin.fly.baselibrary.manager;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.obralin.fly.baselibrary.utils.Logger;

public abstract class BaseApplication extends Application {
    private static int mainThreadId = -1;
    private static Thread mainThread;

    private static BaseApplication instance;
    public final String tag = getClass().getSimpleName();
    public static int  screenWidth = 0;
    public static int screenHeight = 0;
    public static float density;
    public static int densityDpi;
    public static float scale;
    public static float widthScale;
    public static float heightScale;
    public static String versionName;
    public static int versionCode;
    public static int listPageSize = 25;

    public static boolean isTablet = false;

    public static BaseApplication getInstance() {
        return instance;
    }

    public void initScreenMetrics() {
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        if (screenWidth > screenHeight) {
            int tempW = screenWidth;
            screenWidth = screenHeight;
            screenHeight = tempW;
        }
        density = getApplicationContext().getResources().getDisplayMetrics().density;
        densityDpi = getApplicationContext().getResources().getDisplayMetrics().densityDpi;

        // screen diagonal in inches
        double size = Math.sqrt((screenWidth * screenWidth) + (screenHeight * screenHeight)) / (160 * density);
        if (size > 6) {
            isTablet = true;
        } else {
            isTablet = false;
        }
        if (isTablet) {
            scale = 1f;
        } else {
            scale = screenWidth / 480f;
        }

        widthScale = screenWidth / 480f;
        heightScale = screenHeight / 800f;

        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 16384);
            versionCode = pi.versionCode;
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Logger.debug(tag,
                "DENSITY=" + density + ",DENSITY_DPID=" + densityDpi);

        Logger.debug(tag, "w=" + screenWidth + ",h=" + screenHeight);
    }

    @Override
    public void onCreate() {
        mainThreadId = android.os.Process.myTid();
        mainThread = Thread.currentThread();
        instance = this;
        initScreenMetrics();
        super.onCreate();
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }
}
