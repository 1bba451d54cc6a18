// Stand-in for the cloud SDK's AVFriendship: one user with its followers and followees.
package com.avos.avoscloud;

import java.util.List;

public class AVFriendship<T extends AVUser> {
    private final T user;
    private final List<T> followers;
    private final List<T> followees;

    AVFriendship(T user, List<T> followers, List<T> followees) {
        this.user = user;
        this.followers = followers;
        this.followees = followees;
    }

    public T getUser() {
        return user;
    }

    public List<T> getFollowers() {
        return followers;
    }

    public List<T> getFollowees() {
        return followees;
    }
}
