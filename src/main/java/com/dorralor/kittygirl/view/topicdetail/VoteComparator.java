package com.dorralor.kittygirl.view.topicdetail;

import com.dorralor.kittygirl.data.VoteItem;

import java.util.Comparator;

/**
 * Orders items by the ttimes snapshot, highest first, so the largest count gets rank 0. Equal
 * counts compare as 0.
 */
class VoteComparator implements Comparator {
    final TopicDetailHolder owner;   

    VoteComparator(TopicDetailHolder topicdetailholder) {
        owner = topicdetailholder;
    }

    public int compareTimes(VoteItem voteitem, VoteItem voteitem1) {
       return( voteitem.ttimes < voteitem1.ttimes?1:voteitem.ttimes > voteitem1.ttimes?-1:0);
    }

    @Override
    public int compare(Object obj, Object obj1) {
       return this.compareTimes((VoteItem)obj,(VoteItem)obj1);
    }
}
