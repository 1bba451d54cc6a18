// Stand-in for the cloud SDK's GetCallback: told on the main thread with one object (null when nothing matched).
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {
    public abstract void done(T object, AVException e);
}
