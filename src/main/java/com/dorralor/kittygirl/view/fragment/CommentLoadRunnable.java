/*
 * Refreshes the MessageFragment's helper, reads every stored TopicComment from MessageDao, and
 * posts the list as a CommentUpdateRunnable so that the adapter change happens there rather than
 * in this runnable.
 */
package com.dorralor.kittygirl.view.fragment;

import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.database.MessageDao;

import fast.library.util.AppUtil;

import java.util.List;

class CommentLoadRunnable implements Runnable {
    final MessageFragment fragment;

    CommentLoadRunnable(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.helper.refresh();
        List<TopicComment> list = MessageDao.loadAll();
        AppUtil.post(new CommentUpdateRunnable(this, list));
    }
}
