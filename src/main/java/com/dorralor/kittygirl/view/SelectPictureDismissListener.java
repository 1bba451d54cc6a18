/*
 * Restores full window opacity when the folder popup closes, undoing the 0.3 alpha that
 * FolderPopupClickListener applies when it opens the popup.
 */
package com.dorralor.kittygirl.view;

import android.view.WindowManager;
import android.widget.PopupWindow;

class SelectPictureDismissListener implements PopupWindow.OnDismissListener {

    final SelectPictureActivity activity;

    SelectPictureDismissListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0F;
        activity.getWindow().setAttributes(lp);
    }
}
