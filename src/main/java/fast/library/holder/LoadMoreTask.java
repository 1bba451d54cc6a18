package fast.library.holder;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

class LoadMoreTask implements Runnable {
    final LoadMoreHolder holder;
    LoadMoreTask(LoadMoreHolder holder) { this.holder = holder; }

    @Override
    public void run() {
        // Fetches the page on this thread; loadMore appends it to the adapter's items on the main
        // thread, and the footer status follows there.
        int status = holder.adapter.loadMore();
        Logger.info( "moreholder", "loadMore =" + status );
        AppUtil.post(new LoadMoreResult(this, status));
    }
}
