package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.DialogUtils;
import fast.library.util.AppUtil;

class TodoTopicLoadListener implements ResultCallback<Topic> {
    final TodoTopicDetailActivity activity;

    TodoTopicLoadListener(TodoTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Topic topic, int flag) {
        DialogUtils.dismissProgressDialog();
        // The topic must be set before loadComments, since the comment requests read
        // activity.topic.
        activity.topic = topic;

        activity.bindTopic();

        // Comments are requested only after the topic view is bound.
        activity.loadComments();
    }

    @Override
    public void onFailure(Exception e, int flag) {
        DialogUtils.dismissProgressDialog();
        AppUtil.showToast("未找到话题");
        activity.finish();
    }
}
