/*
 * Receives the loaded topic for the detail screen. It stores the topic, may show the header,
 * refreshes the header and then loads the comments. On failure it informs the user and closes the
 * screen.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.DialogUtils;
import fast.library.util.AppUtil;

class TopicDetailLoadListener implements ResultCallback<Topic> {
    final TopicDetailActivity activity;

    TopicDetailLoadListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Topic topic, int flag) {
        DialogUtils.dismissProgressDialog();
        activity.topic = topic;

        // Both checks must hold; otherwise the header's visibility is left as it was, so flag 1
        // does not show it.
        if (activity.flag == 0
                && topic.getTopicClass() == Topic.TopicClass.NORMAL.getValue()) {
            // normal topics opened with flag 0 show the header
            activity.headerView.setVisibility(View.VISIBLE);
        }

        activity.refreshHeader();
        // Comments are loaded after the topic is stored, since their requests read activity.topic.
        activity.loadComments();
    }

    @Override
    public void onFailure(Exception e, int flag) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showToast("未找到话题");
        activity.finish();
    }
}
