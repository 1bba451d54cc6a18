/*
 * Common base for this app's activities. It keeps a per-class log tag, a destroyed flag for
 * isDestroyedState, and a static currentActivity set on each resume. Analytics pause/resume hooks
 * run in onPause and onResume. Static helpers start an activity from either an Activity or a
 * BaseFragment.
 */
package com.dorralor.kittygirl.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;

import com.zhuge.analysis.stat.ZhugeSDK;

import fast.library.fragment.BaseFragment;
import fast.library.util.AppUtil;

public class BaseActivity extends AppCompatActivity {
    protected final String tag = getClass().getSimpleName();


    boolean destroyed;

    /**
     * A t that is neither an Activity nor a BaseFragment, including null, silently starts nothing.
     * The Intent is built with the application context from AppUtil.
     */
    public static <T> void startActivityCompat(T t, Class clazz) {
        Intent i = new Intent(AppUtil.getContext(), clazz);
        if (t instanceof Activity) {
            ((Activity) t).startActivity(i);
        } else if (t instanceof BaseFragment) {
            ((BaseFragment) t).startActivity(i);
        }
    }

    public static <T> void startActivityForResultCompat(T t, Class clazz, int reqCode) {
        Intent i = new Intent(AppUtil.getContext(), clazz);
        if (t instanceof Activity) {
            ((Activity) t).startActivityForResult(i, reqCode);
        } else if (t instanceof BaseFragment) {
            ((BaseFragment) t).startActivityForResult(i, reqCode);
        }
    }

    /**
     * It turns false in onCreate and true in onDestroy before super runs.
     */
    public boolean isDestroyedState() {
        return destroyed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * Set to the most recently resumed instance and not cleared anywhere in this class.
     */
    static BaseActivity currentActivity;

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
        com.umeng.analytics.MobclickAgent.onResume(this);
        // The analytics init call runs again on every resume, not once per process.
        ZhugeSDK.getInstance().init(getApplicationContext());
    }
}
