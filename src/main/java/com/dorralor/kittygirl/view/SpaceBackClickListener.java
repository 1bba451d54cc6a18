/*
 * Click listener for the space screen's back control; it runs the activity's normal back-press
 * handling.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

class SpaceBackClickListener implements View.OnClickListener {

    final SpaceActivity activity;

    SpaceBackClickListener(SpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
