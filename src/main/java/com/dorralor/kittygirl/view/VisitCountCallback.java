/*
 * Receives the visit count for the space screen and shows it in the browser count view, or shows 0
 * when the count query reports an error.
 */
package com.dorralor.kittygirl.view;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;

import fast.library.util.Logger;

class VisitCountCallback extends CountCallback {

    final SpaceActivity activity;

    VisitCountCallback(SpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(int count, AVException e) {
        // The count and the exception are logged on both outcomes, before the view is updated.
        Logger.debug("succeeded", "访问量 " + count + " e=" + e);
        if (e == null) {
            activity.browserCountView.setText("" + count);
        } else {
            activity.browserCountView.setText("0");
        }
    }
}
