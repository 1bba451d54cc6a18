// Stand-in for the cloud SDK's FollowCallback: told on the main thread when a follow or unfollow ends, with the other user.
package com.avos.avoscloud;

public abstract class FollowCallback<T extends AVObject> {
    public abstract void done(T object, AVException e);
}
