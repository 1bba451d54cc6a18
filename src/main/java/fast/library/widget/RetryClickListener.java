/*
 * Handles the error view's retry button by calling load() on the page.
 */
package fast.library.widget;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LoadingPage page;

    RetryClickListener(LoadingPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.load();
    }
}
