/*
 * Turns an SDK friendship result into two counts for an IntPairListener, followers first and
 * followees second.
 */
package com.dorralor.kittygirl.api;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFriendship;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.callback.AVFriendshipCallback;

import fast.library.util.Logger;

import java.util.List;

final class FriendshipQueryCallback extends AVFriendshipCallback {
    final IntPairListener listener;

    FriendshipQueryCallback(IntPairListener callback) {
        this.listener = callback;
    }

    @Override
    public void done(AVFriendship avFriendship, AVException avException) {
        Logger.info("UserApi", "friendshipQueryWithoutData  AVException>>" + avException +
                ",, friendship》》" + avFriendship);

        if (avException == null) {
            List<AVUser> follower = avFriendship.getFollowers();
            List<AVUser> followee = avFriendship.getFollowees();
            AVUser user = avFriendship.getUser();
            Logger.info("UserApi", "friendshipQueryWithoutData  followers>>" + follower);
            Logger.info("UserApi", "friendshipQueryWithoutData  followees>>" + followee);
            Logger.info("UserApi", "friendshipQueryWithoutData  user>>" + user);
            int followees = followee.size();
            int followers = follower.size();
            listener.onResult(followers, followees);
        } else {
            // Errors report 0 and 0, which looks the same as a user with no follows.
            listener.onResult(0, 0);
        }
    }
}
