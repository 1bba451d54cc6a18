/*
 * Click listener that ends picture selection through the activity's finishSelection, the same call
 * PictureViewHolder makes after a pick when the limit is one.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final SelectPictureActivity activity;

    ConfirmClickListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishSelection();
    }
}
