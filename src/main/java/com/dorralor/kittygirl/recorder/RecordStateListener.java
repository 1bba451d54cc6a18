/*
 * Receives AudioRecorder state values 0 to 3 and its numeric error codes.
 */
package com.dorralor.kittygirl.recorder;

public interface RecordStateListener {

	public void onStateChanged(int state);

	public void onRecordError(int errorType);

}
