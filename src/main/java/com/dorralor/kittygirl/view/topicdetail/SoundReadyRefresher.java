/*
 * Calls SoundReadyAdapter.refreshTimer, letting the adapter schedule its own timer ticks by
 * posting this object.
 */
package com.dorralor.kittygirl.view.topicdetail;

class SoundReadyRefresher implements Runnable {
	final SoundReadyAdapter owner;

	SoundReadyRefresher(SoundReadyAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.refreshTimer();
	}
}
