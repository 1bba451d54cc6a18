/*
 * Runnable that scans the device's image folders, stores the result on the picker activity and
 * then hands display to LoadImagesUiTask through runOnUiThread.
 */
package com.dorralor.kittygirl.view;

import android.util.Log;

import com.dorralor.kittygirl.helper.ImageFolderScanner;

class LoadImagesTask implements Runnable {

    final SelectPictureActivity activity;

    LoadImagesTask(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.imageDirs = ImageFolderScanner.getImageFolders();
        Log.e(activity.tag, "getImages  mImageFloders >>>" + activity.imageDirs);
        activity.runOnUiThread(new LoadImagesUiTask(this));
    }
}
