/*
 * Logs whether a background dynamic save succeeded or failed. Nothing else is notified.
 */
package com.dorralor.kittygirl.api;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import fast.library.util.Logger;

final class DynamicSaveCallback extends SaveCallback {
    @Override
    public void done(AVException e) {
        if (e == null) {
            Logger.info("AvosApi", "发动态  successfully.");
        } else {
            Logger.error("AvosApi", "发动态   failed.");
        }
    }
}
