/*
 * Runnable that calls updateViews, posted to the UI thread by LoadingPage.
 */
package fast.library.widget;

class UpdatePageTask implements Runnable {

    final LoadingPage page;

    UpdatePageTask(LoadingPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.updateViews();
    }
}
