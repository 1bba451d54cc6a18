// Stand-in for the cloud SDK's AVFriendshipCallback: told on the main thread with a user's followers and followees.
package com.avos.avoscloud.callback;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFriendship;

public abstract class AVFriendshipCallback {
    public abstract void done(AVFriendship friendship, AVException e);
}
