package fast.library.holder;

/**
 * Posted to the main thread by LoadMoreTask with the status from adapter.loadMore. It sets the
 * footer's status and refreshes the list unless the load failed (2). It then clears loading so
 * that the next loadMore can start.
 */
class LoadMoreResult implements Runnable {
    final LoadMoreTask task;
    /** The status code from loadMore. */
    final int status;
    LoadMoreResult(LoadMoreTask task, int status) {
        this.task = task;
        this.status = status;
    }

    @Override
    public void run() {
        task.holder.setData(status);
        if(status != 2){
        	task.holder.adapter.notifyDataSetChanged();
        }
        task.holder.loading = false;
    }
}
