package com.dorralor.kittygirl.view;

import android.widget.ListView;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.view.topicdetail.TopicReplyAdapter;
import fast.library.adapter.LoadMoreAdapter;
import fast.library.holder.BaseHolder;

import java.util.ArrayList;
import java.util.List;

class TodoTopicCommentAdapter extends LoadMoreAdapter<TopicComment> {

    /** This list's own page size; the other lists keep the shared one. */
    static final int PAGE_SIZE = 30;

    final TodoTopicDetailActivity activity;

    public TodoTopicCommentAdapter(TodoTopicDetailActivity activity, ListView lv, List datas) {
        super(lv, datas);
        this.activity = activity;
        // The list given to the base constructor is filtered here again, so feedback entries never
        // appear, even in the first page.
        setItems(prepareData(datas));
    }

    @Override
    protected int getPageSize() {
        // Reporting 30 here keeps the base adapter's page size the same as the size loadData
        // requests.
        return PAGE_SIZE;
    }

    @Override
    protected BaseHolder createHolder() {
        return new TopicReplyAdapter(activity);
    }

    @Override
    protected List<TopicComment> prepareData(List<TopicComment> topicComments) {
        List<TopicComment> realData = null;
        // A null input gives a null result, not an empty list.
        if (topicComments != null) {
            realData = new ArrayList<>();

            // Entries keep their order; for example, a page of normal, feedback, normal gives the
            // two normal entries.
            for (int i = 0; i < topicComments.size(); i++) {
                TopicComment topicComment = topicComments.get(i);
                // skip feedback entries
                if (!topicComment.isFeedBack()) {
                    realData.add(topicComment);
                }
            }
        }
        return realData;
    }

    @Override
    public List<TopicComment> loadData() {
        // The page is advanced before the request, so each call asks for the next page.
        activity.commentPage++;
        // If commentPage was 1, this call asks for page 2 with 30 items.
        return CloudApi.getTopicComments(activity.topic, activity.commentPage, PAGE_SIZE);
    }
}
