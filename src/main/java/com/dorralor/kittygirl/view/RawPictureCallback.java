/*
 * Camera callback for the raw stage of a capture that only logs the data's size, 0 when the camera
 * passes null.
 */
package com.dorralor.kittygirl.view;

import android.hardware.Camera;

import fast.library.util.Logger;

class RawPictureCallback implements Camera.PictureCallback {
    final Login activity;

    RawPictureCallback(Login activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Logger.debug(activity.tag, "raw picture " + (data == null ? 0 : data.length));
    }
}
