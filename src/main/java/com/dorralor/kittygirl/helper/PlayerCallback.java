/*
 * Player listener for progress ticks, state changes and resets to an error state.
 */
package com.dorralor.kittygirl.helper;

public interface PlayerCallback {

    public void onProgress(int nowTime, int duration, float ratio);

    public void onPlayerStateChanged(PlayerState newState);

    public void onPlayerStateReset(PlayerState errorState);
}
