// Stand-in for the cloud SDK's AVFriendshipQuery: reads a user's followers and followees from LocalStore.
package com.avos.avoscloud;

import com.avos.avoscloud.callback.AVFriendshipCallback;

import java.util.List;

public class AVFriendshipQuery<T extends AVUser> {
    private final String userId;
    private final Class<T> type;

    AVFriendshipQuery(String userId, Class<T> type) {
        this.userId = userId;
        this.type = type;
    }

    public void getInBackground(final AVFriendshipCallback callback) {
        LocalStore.background(() -> {
            AVFriendship<T> friendship = null;
            AVException error = null;
            try {
                List<T> followers = AVUser.followerQuery(userId, type).limit(1000).find();
                List<T> followees = AVUser.followeeQuery(userId, type).limit(1000).find();
                T user = AVUser.getQuery(type).whereEqualTo("objectId", userId).getFirst();
                friendship = new AVFriendship<>(user, followers, followees);
            } catch (AVException e) {
                error = e;
            }
            final AVFriendship<T> result = friendship;
            final AVException failure = error;
            LocalStore.post(() -> callback.done(result, failure));
        });
    }
}
