/*
 * Runs on the UI thread with the group topics that TopicGroupTopicsLoader fetched, updating the
 * activity's adapter through the loader.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.helper.DialogUtils;
import fast.library.util.CollectionUtil;

import java.util.List;

class TopicGroupUpdateRunnable implements Runnable {

    final TopicGroupTopicsLoader owner;
    final List list;

    TopicGroupUpdateRunnable(TopicGroupTopicsLoader owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        // The progress dialog is closed even when no topics came back.
        DialogUtils.dismissProgressDialog();
        // A null or empty list leaves the adapter's current data unchanged.
        if (CollectionUtil.isNotEmpty(this.list)) {
            this.owner.activity.adapter.setDatas(this.list);
            this.owner.activity.adapter.notifyDataSetChanged();
        }
    }
}
