/*
 * Self-rescheduling progress tick. While the player is in PLAYING_STATE, it reports the position
 * in seconds, the duration and the ratio to the callback, then reposts itself after 400 ms. Any
 * other state ends the loop.
 */
package com.dorralor.kittygirl.helper;

import fast.library.util.AppUtil;

class ProgressUpdater implements Runnable {
	final AudioPlayer player;

	ProgressUpdater(AudioPlayer player) {
		this.player = player;
	}

	@Override
	public void run() {
		if (player.mediaPlayer == null || player.getState() != PlayerState.PLAYING_STATE) {
			return;
		}

		if (player.callback != null && player.mediaPlayer != null) {
			try {
				player.callback.onProgress(player.mediaPlayer.getCurrentPosition() / 1000,
						player.mediaPlayer.getDuration(), player.getProgressRatio());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		AppUtil.postDelayed(this, 400);
	}
}
