package fast.library.util;

import android.widget.Toast;

/**
 * Shows a short toast with the application context; AppUtil posts it when showToast is called off
 * the main looper.
 */
final class ToastTask implements Runnable {
    final String message;
    ToastTask(String m) { message = m; }

    @Override
    public void run() {
        Toast.makeText(AppUtil.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
