// Stand-in for the cloud SDK's SaveCallback: told on the main thread when a background call ends (e is null on success).
package com.avos.avoscloud;

public abstract class SaveCallback {
    public abstract void done(AVException e);
}
