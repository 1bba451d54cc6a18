package com.dorralor.kittygirl.view.topicdetail;

import com.dorralor.kittygirl.data.VoteItem;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

import java.util.List;

/**
 * Runs on the pool thread. It sums the times of the first count items, ranks them, then hands view
 * binding to VoteProgressUpdater through AppUtil.post.
 */
class VoteRankTask implements Runnable {
    final TopicDetailHolder owner;

    final int count;
    final List<VoteItem> votes;

    VoteRankTask(TopicDetailHolder owner, int count, List<VoteItem> votes) {
        this.owner = owner;
        this.count = count;
        this.votes = votes;
    }
    @Override
    public void run() {
//投票总数
        for (int i = 0; i < count; i++) {
            Logger.info(owner.className, "afterVote ffffff" + i);
            owner.totalVotes += votes.get(i).getTimes();
        }
        //更新排名投票数
        owner.rankVoteItems(votes);
        Logger.info(owner.className, " 排序.... ：");

        AppUtil.post(new VoteProgressUpdater(this));
    }
}
