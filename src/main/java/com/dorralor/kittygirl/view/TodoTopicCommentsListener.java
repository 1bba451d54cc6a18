package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.TopicComment;

import java.util.List;

class TodoTopicCommentsListener implements ResultCallback<List<TopicComment>> {
    final TodoTopicDetailActivity activity;

    TodoTopicCommentsListener(TodoTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e, int flag) {
        // On failure the list starts empty and the footer stays, showing the error text.
        activity.commentAdapter = new TodoTopicCommentAdapter(activity, activity.listView, null);
        activity.listView.setAdapter(activity.commentAdapter);

        activity.footText.setText("服务器打了会盹～");
    }

    @Override
    public void onSuccess(List<TopicComment> topicComments, int flag) {
        List<TopicComment> data = null;
        // A null list stays null and an empty list is turned into null; only a list with entries
        // is passed on.
        if (topicComments == null || !topicComments.isEmpty()) {
            data = topicComments;
        }
        activity.commentAdapter = new TodoTopicCommentAdapter(activity, activity.listView, data);
        activity.listView.setAdapter(activity.commentAdapter);

        // The footer is removed only when the adapter has comments, so for an empty result it
        // stays in place.
        if (!activity.commentAdapter.isEmpty()) {
            activity.listView.removeFooterView(activity.footView);
        }
    }
}
