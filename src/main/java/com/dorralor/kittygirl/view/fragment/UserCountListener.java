/*
 * Stores fetched follower and followee counts on MeFragment's user and shows them as text; the
 * callback delivers followers first, then followees.
 */
package com.dorralor.kittygirl.view.fragment;

import com.dorralor.kittygirl.api.IntPairListener;

class UserCountListener implements IntPairListener {
    final MeFragment fragment;

    UserCountListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int followerCount, int followeeCount) {
        fragment.user.setFollowees(followeeCount);
        fragment.user.setFollowers(followerCount);

        fragment.followeeCountView.setText(followeeCount + "");
        fragment.followerCountView.setText(followerCount + "");
    }
}
