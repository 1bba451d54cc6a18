/*
 * Runs one timer tick for SoundRecordAdapter, but only while the owner's finished flag is false,
 * so ticks still queued after onComplete do nothing.
 */
package com.dorralor.kittygirl.view.topicdetail;

class SoundRecordRefresher implements Runnable {
	final SoundRecordAdapter owner;

	SoundRecordRefresher(SoundRecordAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if(!owner.finished){
			owner.refreshTimer();
		}
	}
}
