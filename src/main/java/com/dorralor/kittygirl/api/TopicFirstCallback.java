package com.dorralor.kittygirl.api;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.dorralor.kittygirl.data.Topic;

import java.util.List;

/**
 * Passes the first row found on with 200; an error or an empty result is a failure with 500.
 */
final class TopicFirstCallback extends FindCallback<Topic> {
    final ResultCallback<Topic> listener;

    TopicFirstCallback(ResultCallback<Topic> listener) {
        this.listener = listener;
    }

    @Override
    public void done(List<Topic> list, AVException e) {
        if (e == null && list != null && !list.isEmpty()) {
            listener.onSuccess(list.get(0), 200);
        } else {
            listener.onFailure(e, 500);
        }
    }
}
