/*
 * Builds a new TopicCommentAdapter over the MessageFragment's comments and list view, stores it on
 * the fragment, and installs it on that list view.
 */
package com.dorralor.kittygirl.view.fragment;

class SetAdapterRunnable implements Runnable {
    final MessageLoadRunnable parent;

    SetAdapterRunnable(MessageLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.adapter = new TopicCommentAdapter(parent.fragment,
                parent.fragment.listView, parent.fragment.comments);
        parent.fragment.listView.setAdapter(parent.fragment.adapter);
    }
}
