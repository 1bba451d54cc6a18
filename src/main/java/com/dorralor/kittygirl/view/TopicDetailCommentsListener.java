/*
 * Builds the topic detail comment list from the first comment request. Success and failure both
 * replace the activity's adapter on the bound list view. The footer is kept for the error text or
 * for an empty result.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.TopicComment;

import java.util.List;

class TopicDetailCommentsListener implements ResultCallback<List<TopicComment>> {
    final TopicDetailActivity activity;

    TopicDetailCommentsListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e, int flag) {
        // On failure the list starts empty and the footer shows the error text.
        activity.commentAdapter = new TopicDetailCommentAdapter(activity, activity.binding.listView, null);
        activity.binding.listView.setAdapter(activity.commentAdapter);

        activity.footText.setText("服务器打了会盹～");
    }

    @Override
    public void onSuccess(List<TopicComment> topicComments, int flag) {
        List<TopicComment> data = null;
        // A null list stays null and an empty list becomes null; only a list with comments reaches
        // the adapter.
        if (topicComments == null || !topicComments.isEmpty()) {
            data = topicComments;
        }
        activity.commentAdapter = new TopicDetailCommentAdapter(activity, activity.binding.listView, data);
        activity.binding.listView.setAdapter(activity.commentAdapter);

        // The footer is removed only when there is at least one comment.
        if (!activity.commentAdapter.isEmpty()) {
            activity.binding.listView.removeFooterView(activity.footView);
        }
    }
}
