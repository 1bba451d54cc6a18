package fast.library.holder;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

class LoadMoreTask implements Runnable {
    final LoadMoreHolder holder;
    LoadMoreTask(LoadMoreHolder holder) { this.holder = holder; }

    @Override
    public void run() {
        // Appends to the adapter's items on this thread. The list is notified later on the main
        // thread.
        int status = holder.adapter.loadMore();
        Logger.info( "moreholder", "loadMore =" + status );
        AppUtil.post2(new LoadMoreResult(this, status));
    }
}
