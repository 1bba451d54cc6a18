/*
 * Marks a pager draft as published once its save completes, by setting PubType_SUCCESS and saving
 * again. A failed save is only logged and leaves the draft's pub type unchanged.
 */
package com.dorralor.kittygirl.api;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.dorralor.kittygirl.data.PagerTemp;
import fast.library.util.Logger;

final class PagerSaveCallback extends SaveCallback {
    final PagerTemp pager;

    PagerSaveCallback(PagerTemp pager) {
        this.pager = pager;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            Logger.info("AvosApi", "pager  successfully.");
            pager.setPubType(PagerTemp.PubType_SUCCESS);
            // saveEventually queues the status write for later if it cannot be sent now, so this
            // callback does not block.
            pager.saveEventually();
        } else {
            Logger.error("AvosApi", "pager   failed.");
        }
    }
}
