/*
 * UI-thread step after the folder scan: a null result only shows a toast; otherwise the first
 * folder's items fill the grid, and then the folder popup is built.
 */
package com.dorralor.kittygirl.view;

import fast.library.util.AppUtil;

class LoadImagesUiTask implements Runnable {

    final LoadImagesTask task;

    LoadImagesUiTask(LoadImagesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.imageDirs == null) {
            AppUtil.showToast("没有图片");
            return;
        }
        task.activity.setImages(task.activity.imageDirs.get(0).items);
        task.activity.initPopupWindow();
    }
}
