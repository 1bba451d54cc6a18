/*
 * Sends text typed in the topic detail chat box as a comment on the activity's topic, with the
 * activity receiving the result. In reply mode the comment being answered goes along with it.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.view.widget.ChatInputBox;
import fast.library.util.Logger;
import fast.library.util.StringUtil;

class ChatInputListener implements ChatInputBox.ChatInputBoxListener {
    final TodoTopicDetailActivity activity;

    ChatInputListener(TodoTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sendMsg(String sendMsg) {
        Logger.error(activity.tag, "sendMsg--" + sendMsg);
        // Blank input is dropped without a request or any message.
        if (!StringUtil.isBlank(sendMsg)) {
            if (activity.replyMode) {
                CloudApi.publishComment(activity.topic, sendMsg, activity.replyMode, activity.replyComment,
                        null, activity);
            } else {
                // Outside reply mode no comment is passed, so the new comment attaches to the
                // topic itself.
                CloudApi.publishComment(activity.topic, sendMsg, activity.replyMode,
                        null, null, activity);
            }
        }
    }
}
