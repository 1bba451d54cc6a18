package fast.library.holder;

class LoadMoreResult implements Runnable {
    final LoadMoreTask task;
    /**
     * count holds a status code from loadMore, not a number of items.
     */
    final int count;
    LoadMoreResult(LoadMoreTask task, int count) {
        this.task = task;
        this.count = count;
    }

    @Override
    public void run() {
        task.holder.setData(count);
        // On failure the data is unchanged, so the list is not refreshed and only the footer shows
        // the error.
        if(count != 2){
        	task.holder.adapter.notifyDataSetChanged();
        }
        // The flag is cleared last, so a new load cannot start before the status is set.
        task.holder.loading = false;
    }
}
