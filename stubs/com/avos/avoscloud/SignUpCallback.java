// Stand-in for the cloud SDK's SignUpCallback: told on the main thread when a background call ends (e is null on success).
package com.avos.avoscloud;

public abstract class SignUpCallback {
    public abstract void done(AVException e);
}
