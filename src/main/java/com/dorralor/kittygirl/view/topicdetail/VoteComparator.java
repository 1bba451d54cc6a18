/*
 * Orders vote items by their ttimes snapshot, largest first: an item with 5 sorts before one with
 * 3 because compare returns -1. Any argument that is not a VoteItem throws ClassCastException.
 */
package com.dorralor.kittygirl.view.topicdetail;

import com.dorralor.kittygirl.data.VoteItem;

import java.util.Comparator;

class VoteComparator implements Comparator {
    final TopicDetailHolder owner;   

    VoteComparator(TopicDetailHolder owner) {
        this.owner = owner;
    }

    public int compareTimes(VoteItem lhs, VoteItem rhs) {
       return( lhs.ttimes < rhs.ttimes?1:lhs.ttimes > rhs.ttimes?-1:0);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
       return this.compareTimes((VoteItem)lhs,(VoteItem)rhs);
    }
}
