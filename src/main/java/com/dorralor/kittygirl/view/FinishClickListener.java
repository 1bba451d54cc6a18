/*
 * Click listener that closes the picture picker by finishing the activity directly, without the
 * finishSelection call that the confirm button makes.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final SelectPictureActivity activity;

    FinishClickListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
