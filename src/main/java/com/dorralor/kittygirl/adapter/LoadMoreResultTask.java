package com.dorralor.kittygirl.adapter;

class LoadMoreResultTask implements Runnable {
    final LoadState state;
    final LoadMoreTask task;

    LoadMoreResultTask(LoadMoreTask task, LoadState state) {
        this.task = task;
        this.state = state;
    }

    @Override
    public void run() {
        // The state is stored before the refresh so the rebind reads it, and an ERROR footer
        // shows its retry view.
        task.holder.setLoadState(state);
        task.holder.adapter.notifyDataSetChanged();
        task.holder.loading = false;
    }
}
