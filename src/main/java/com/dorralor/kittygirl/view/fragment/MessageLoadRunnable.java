/*
 * Reads all stored comments from MessageDao into the MessageFragment's comments field, logs them,
 * then posts SetAdapterRunnable. SetAdapterRunnable builds the list adapter from that field, so
 * the assignment must come first.
 */
package com.dorralor.kittygirl.view.fragment;

import com.dorralor.kittygirl.database.MessageDao;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

class MessageLoadRunnable implements Runnable {
    final MessageFragment fragment;

    MessageLoadRunnable(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.comments = MessageDao.loadAll();
        Logger.info(fragment.tag, " load topics >> " + fragment.comments);
        AppUtil.post(new SetAdapterRunnable(this));
    }
}
