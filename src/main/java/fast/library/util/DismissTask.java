/*
 * Posted by showToastWithDismiss; the listener receives a null dialog, so it must not use its
 * argument.
 */
package fast.library.util;

import android.content.DialogInterface;

final class DismissTask implements Runnable {
    final DialogInterface.OnDismissListener listener;
    DismissTask(DialogInterface.OnDismissListener l) { listener = l; }

    @Override
    public void run() {
        listener.onDismiss(null);
    }
}
