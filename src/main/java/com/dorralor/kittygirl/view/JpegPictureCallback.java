/*
 * Camera callback for the JPEG stage of a capture. It logs the JPEG's byte count, 0 when the
 * camera passes null, then restarts the preview.
 */
package com.dorralor.kittygirl.view;

import android.hardware.Camera;

import fast.library.util.Logger;

class JpegPictureCallback implements Camera.PictureCallback {
    final Login activity;

    JpegPictureCallback(Login activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Logger.debug(activity.tag, "jpeg picture " + (data == null ? 0 : data.length));
        // Taking a picture stops the preview; start it again.
        camera.startPreview();
    }
}
