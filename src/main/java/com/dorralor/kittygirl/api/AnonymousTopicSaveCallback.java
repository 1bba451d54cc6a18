/*
 * Reports the result of a background topic save to a ResultCallback. A null exception logs the
 * topic and signals success. Any exception signals failure. Both paths pass a null result with
 * code 200.
 */
package com.dorralor.kittygirl.api;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.dorralor.kittygirl.data.Topic;
import fast.library.util.Logger;

final class AnonymousTopicSaveCallback extends SaveCallback {
    final ResultCallback callback;
    final Topic topic;

    AnonymousTopicSaveCallback(ResultCallback callback, Topic topic) {
        this.callback = callback;
        this.topic = topic;
    }

    @Override
    public void done(AVException e) {
        // Without a callback nothing happens, not even the success log.
        if (callback != null) {
            if (e == null) {
                Logger.info("AvosApi", " successfully.putAnonymousTopicInbackground  》》》》" + topic);
                callback.onSuccess(null, 200);
            } else {
                callback.onFailure(null, 200);
            }
        }
    }
}
