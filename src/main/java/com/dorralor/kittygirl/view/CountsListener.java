/*
 * Receives two counts for the space screen and writes the first into the follower count view and
 * the second into the followee count view.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.IntPairListener;

class CountsListener implements IntPairListener {

    final SpaceActivity activity;

    CountsListener(SpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int first, int second) {
        activity.followeeCountView.setText("" + second);
        activity.followerCountView.setText("" + first);
    }
}
