/*
 * Handles a tap on one choice that has not been voted yet. For a signed-in user, the vote is
 * counted locally, ranked and shown through the owner's async path, saved in the background and
 * announced through the activity. A signed-out user only gets a toast.
 */
package com.dorralor.kittygirl.view.topicdetail;

import android.view.View;

import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.VoteItem;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

import java.util.List;

class VoteClickListener implements View.OnClickListener {
    final TopicDetailHolder owner;
    final VoteItem voteItem;
    final List<VoteItem> votes;


    VoteClickListener(TopicDetailHolder owner, VoteItem voteItem, List<VoteItem> votes) {
        this.owner = owner;
        this.voteItem = voteItem;
        this.votes = votes;
    }

    @Override
    public void onClick(View v) {
        if (UserApi.getCurrentUser() == null) {
            AppUtil.showToast("您还未登录");
        } else {
            // Incrementing before sortVotesAsync makes the new vote part of the totals and the
            // ranks.
            voteItem.incrementTimes();
            Logger.info(owner.className, " item times after increment >>> ");
            owner.sortVotesAsync(votes);
            owner.getData().addVoteUsersInbackground(UserApi.getCurrentUser());
            owner.activity.sendMsg("投票给："+voteItem.getContent());
            Logger.info(owner.className, " item vote end >>> ");
        }
    }
}
