/*
 * Logs whether a background publish-request save succeeded or failed. Nothing else is notified.
 */
package com.dorralor.kittygirl.api;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import fast.library.util.Logger;

final class PublishRequestCallback extends SaveCallback {
    @Override
    public void done(AVException e) {
        if (e == null) {
            Logger.info("AvosApi", "申请发表  successfully.");
        } else {
            Logger.error("AvosApi", "申请发表   failed.");
        }
    }
}
