// Stand-in for the cloud SDK's LogInCallback: told on the main thread with the logged-in user or the refusal.
package com.avos.avoscloud;

public abstract class LogInCallback<T extends AVUser> {
    public abstract void done(T user, AVException e);
}
