/*
 * Hooks for the start, stop and pause actions of a recording.
 */
package com.dorralor.kittygirl.recorder;

public interface RecorderControl {
	public void onRecordStart();
	public void onRecordStop();
	public void onRecordPause();
}
