/*
 * Runs on the UI thread to store a finished load's state code on the page and then refresh the
 * page's child views.
 */
package fast.library.widget;

class ApplyStateTask implements Runnable {
    final LoadTask loadTask;
    final LoadState state;

    ApplyStateTask(LoadTask loadTask, LoadState state) {
        this.loadTask = loadTask;
        this.state = state;
    }

    @Override
    public void run() {
        loadTask.page.state = state.getCode();
        loadTask.page.updateViews();
    }
}
