// Stand-in for the cloud SDK's CountCallback: told on the main thread when a background call ends (e is null on success).
package com.avos.avoscloud;

public abstract class CountCallback {
    public abstract void done(int count, AVException e);
}
