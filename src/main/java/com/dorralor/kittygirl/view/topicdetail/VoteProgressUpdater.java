/*
 * Binds each of the task's first count items to its percentage of owner.totalVotes through
 * bindVoteItemView.
 */
package com.dorralor.kittygirl.view.topicdetail;

import com.dorralor.kittygirl.data.VoteItem;

//应该只执行绑定百分比数据
class VoteProgressUpdater implements Runnable {
    final VoteRankTask task;
    VoteProgressUpdater(VoteRankTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        for (int i = 0; i < task.count; i++) {
            VoteItem voteItem = task.votes.get(i);
            // Integer division rounds down, so 1 vote out of 3 gives 33.
            int votePercent = voteItem.getTimes() * 100 / task.owner.totalVotes;
            task.owner.bindVoteItemView(voteItem.view, voteItem, votePercent);
        }
    }
}
