/*
 * Save callback that, when the save succeeds, writes the pager's publish type into the fragment's
 * state label.
 */
package com.dorralor.kittygirl.view.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class PubTypeSaveCallback extends SaveCallback {
    final PhotoDiaryMangerFragment fragment;

    PubTypeSaveCallback(PhotoDiaryMangerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(AVException e) {
        // Any error leaves the label as it was and shows nothing.
        if (e == null) {
            fragment.stateView.setText("发布情况：" + fragment.pagerTemp.getPubType());
        }
    }
}
