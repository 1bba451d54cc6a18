/*
 * Calls the page's getLoadState on a pool thread, then posts the result to the UI thread to be
 * applied.
 */
package fast.library.widget;

import fast.library.util.AppUtil;

class LoadTask implements Runnable {

    final LoadingPage page;

    LoadTask(LoadingPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        final LoadState state = page.getLoadState();
        AppUtil.runOnUiThread(new ApplyStateTask(this, state));
    }
}
