/*
 * Load-more list adapter for choosing a topic group. Rows are drawn by the holder class from the
 * topicdetail package, a tap returns the chosen group to the activity, and each further page comes
 * from CloudApi.
 */
package com.dorralor.kittygirl.view;

import android.widget.ListView;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.TopicGroup;

import fast.library.adapter.LoadMoreAdapter;
import fast.library.holder.BaseHolder;

import java.util.List;

class TopicGroupAdapter extends LoadMoreAdapter<TopicGroup> {

    final SelectTopicGroupkActivity activity;

    public TopicGroupAdapter(SelectTopicGroupkActivity activity, ListView listView, List<TopicGroup> datas) {
        super(listView, datas);
        this.activity = activity;
    }

    @Override
    protected BaseHolder createHolder() {
        return new com.dorralor.kittygirl.view.topicdetail.TopicGroupAdapter();
    }

    @Override
    public void onContentClick(int position) {
        activity.finishWithGroup(getItems().get(position));
    }

    @Override
    public List<TopicGroup> loadData() {
        // The page counter is shared with LoadTopicGroupsTask, which reads the first page, so
        // incrementing before the request makes each call fetch the following page.
        activity.page++;
        return CloudApi.getTopicGroups(activity.page, pageSize);
    }
}
