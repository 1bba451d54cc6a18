// Stand-in for the cloud SDK's FindCallback: told on the main thread with the rows a background query found.
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> list, AVException e);
}
