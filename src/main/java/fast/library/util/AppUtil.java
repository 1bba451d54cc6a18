/*
 * Static helpers over the application context from BaseApplication: resource and screen lookups,
 * view inflation, toasts, and posting work to the main thread. Every post goes through one Handler
 * on the main looper, created on first use. showToast and runOnUiThread run directly when already
 * on the main thread and post otherwise, but they use different checks (looper versus thread id).
 */
package fast.library.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import fast.library.manager.BaseApplication;

public class AppUtil {

    private static Handler mainHandler;

	public static int dpToPx(int dp) {
		float density = getContext().getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 10 dp at density 1.5 gives 15.5, truncated to 15; 3 dp
		// gives 4.5 + 0.5 = 5.
		return (int) (dp * density + 0.5f);
	}

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static View inflateView(int rid, ViewGroup parent) {
		// With attachToRoot false, the parent only supplies layout params and the caller adds the
		// view.
		return LayoutInflater.from(getContext()).inflate(rid, parent, false);
	}

	public static String getFormattedString(int id, Object... formatArgs) {
		return getResources().getString(id, formatArgs);
	}

    public static void showToast(final String text) {
		if (isMainLooper()) {
			Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
		} else {
			// Off the main looper the toast is posted as a ToastTask.
			post(new ToastTask(text));
		}
	}

    public static void showToastWithDismiss(final String text, final DialogInterface.OnDismissListener onDismissListener) {
        showToast(text);
		if (onDismissListener != null) {
            // The listener fires 500 ms after the toast is requested, not when the toast
            // disappears.
            postDelayed(new DismissTask(onDismissListener), 500);
        }
    }

    /**
     * Returns false when the runnable could not be queued.
     */
    public static boolean post(Runnable runnable) {
        return getMainHandler().post(runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return getMainHandler().postDelayed(runnable, delayMillis);
    }

	public static ContentResolver getContentResolver() {
		return getContext().getContentResolver();
	}

    public static View inflateLayout(int layoutId) {
        // With a null root, the layout params of the top element are not applied.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns; otherwise it is queued
        // behind pending messages.
        if (isOnMainThread()) {// 如果是UI线程，直接更新
            runnable.run();
        } else {
            post(runnable);
        }
    }

	public static void showMessage(String msg) {
		showToast(msg);
	}

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

	public static void showNotice(String notice) {
		showToast(notice);
	}

	public static String getStringById(int id) {
		return getResources().getString(id);
	}

    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

	public static String[] getStringArray(int id) {
		return getResources().getStringArray(id);
	}
	
	public static long getMainThreadId(){
		return BaseApplication.getMainThreadId();
	}

    public static Drawable getDrawableById(int drawableId) {
        return getResources().getDrawable(drawableId);
    }

    public static int getColorById(int color) {
        return getResources().getColor(color);
    }

    public static Handler getMainHandler() {
		Looper mainLooper = getContext().getMainLooper();
		// Created on the first call and reused afterwards.
		if (mainHandler == null) {
			mainHandler = new Handler(mainLooper);
		}
		return mainHandler;
	}

	public static ColorStateList getColorStateList(int id) {
		return getResources().getColorStateList(id);
	}

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static boolean isOnMainThread() {
        // Compares the current thread id with the main thread id. isMainLooper checks
        // the looper instead.
        return android.os.Process.myTid() == getMainThreadId();
    }

    public static boolean isMainLooper() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
