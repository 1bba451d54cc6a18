/*
 * Opens the picture picker's folder popup below the bottom bar and dims the rest of the window.
 */
package com.dorralor.kittygirl.view;

import android.view.View;
import android.view.WindowManager;

class FolderPopupClickListener implements View.OnClickListener {

    final SelectPictureActivity activity;

    FolderPopupClickListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while the popup is still null.
        if (activity.dirPopupWindow != null) {
            activity.dirPopupWindow.showAsDropDown(activity.bottomLayout, 0, 0);
            //设置背景颜色变暗
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // An alpha of 0.3 dims the window; SelectPictureDismissListener sets it back to 1.0
            // when the popup closes.
            lp.alpha = 0.3F;
            activity.getWindow().setAttributes(lp);
        }
    }
}
