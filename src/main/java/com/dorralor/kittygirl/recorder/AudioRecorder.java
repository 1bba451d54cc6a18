/*
 * Shared recorder and player for one voice clip. The recording itself runs in RecorderService,
 * started and stopped through its static requests, while playback of the recorded file uses a
 * MediaPlayer owned here. An int state (0 idle, 1 recording, 2 playing, 3 paused) reaches the
 * RecordStateListener through setState only when the value differs. Start paths call stopAll
 * first, so starting playback ends a recording and vice versa. Construction reattaches to a
 * recording the service reports as running.
 */
package com.dorralor.kittygirl.recorder;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.dorralor.kittygirl.helper.FileUtils;
import com.dorralor.kittygirl.services.RecorderService;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AudioRecorder implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	/**
	 * Created on the first getInstance call, with no locking.
	 */
	private static AudioRecorder instance;

	// Recorder states: 0 idle, 1 recording, 2 playing, 3 playback paused
	private int state = 0;

	private RecordStateListener listener = null;

	// Recording
	private long startTime = 0L;
	/**
	 * Whole seconds of the last finished recording, set when the service is stopped; 0 means none
	 * has been measured.
	 */
	private int recordedSeconds = 0;
	/**
	 * The current clip, used for playback and rename. When it is non-null, startRecording records
	 * into it again instead of creating a new file.
	 */
	private File recordFile = null;
	private File recordDir = null;
	// Playing
	private MediaPlayer player = null;
	private Context context;

	/**
	 * The first call creates the shared recorder from the application context; later calls return
	 * the same object.
	 */
	public static AudioRecorder getInstance() {
		if (instance == null) {
			instance = new AudioRecorder(AppUtil.getContext());
		}
		return instance;
	}

	public AudioRecorder(Context context) {
		this.context = context;
		// Recordings go under the cache directory (reset() keeps it).
		File file = new File(FileUtils.getCacheDirectory(context) + "/girls/record");
		if (!file.exists()) {
			file.mkdirs();
		}
		recordDir = file;

		// Runs last, so a recording still in progress in the service overrides the fresh idle
		// state.
		restoreRecordingState();
	}

	private void notifyState(int state) {
		if (listener != null)
			listener.onStateChanged(state);
	}

	private String createFileName() {
		SimpleDateFormat df = new SimpleDateFormat("MMddHHmmssSSS");
		// The name holds month through millisecond but no year.
		return "rec_" + df.format(Calendar.getInstance().getTime());
	}

	public void playFromRatio(float ratio) {
		// start or resume
		if (getState() == 3) {
			// resume
			startTime = System.currentTimeMillis() - player.getCurrentPosition();
			int duration = player.getDuration();
			// Example: a 20000 ms clip with ratio 0.25 seeks to 5000 ms, and ratio 1.0 targets the
			// end.
			int position = (int) (duration * ratio);
			player.seekTo(position);
			player.start();
			setState(2);
		} else {
			// start
			stopAll();

			// A fresh player over recordFile. The listeners are set before prepare, so completion
			// and errors route to stopAll.
			player = new MediaPlayer();
			try {
				player.setDataSource(recordFile.getAbsolutePath());
				player.setOnCompletionListener(this);
				player.setOnErrorListener(this);
				player.prepare();
				int duration = player.getDuration();
				int position = (int) (duration * ratio);
				player.seekTo(position);
				player.start();
			} catch (IllegalArgumentException e) {
				// Code 2 is for a rejected data source and code 1 for I/O. player is cleared, so
				// later calls see no playback.
				notifyError(2);
				player = null;
				return;
			} catch (IOException e) {
				notifyError(1);
				player = null;
				return;
			}
			// startTime marks the start of playback; getCurrentSeconds reads the player position
			// instead while state is 2 or 3.
			startTime = System.currentTimeMillis();
			setState(2);
		}
	}

	// Set the recorder state
	public void setState(int state) {
		Logger.info("recorder", "录音状态 setstate" + state);
		// The listener is told only when the value changes, so repeated setState(2) calls notify
		// once.
		if (state != this.state) {
			this.state = state;
			notifyState(this.state);
		}
	}

	public void startRecording(int outputFormat, String fileBaseName, String fileExtension, boolean high,
			long maxFileSize) {
		stopAll();

		// Initiate a new recording
		if (recordFile == null) {
			try {
				// createTempFile puts a random part between "recording" and the extension, and the
				// rename that follows applies the timestamped base name. If the rename fails, the
				// temp name stays.
				recordFile = File.createTempFile("recording", fileExtension, recordDir);
				renameRecording(fileBaseName);

			} catch (IOException e) {
				// Temp file creation failed: I/O error 1 is reported and nothing starts.
				notifyError(1);
				return;
			}
		}
		// startNewRecording passes false and -1 for high and maxFileSize.
		RecorderService.requestStart(context, outputFormat, recordFile.getAbsolutePath(), high, maxFileSize);

		// This method does not set state itself. startTime later yields recordedSeconds and the
		// live count in getCurrentSeconds.
		startTime = System.currentTimeMillis();
	}

	public void setStateListener(RecordStateListener listener) {
		this.listener = listener;
	}

	/*
	 * Rename an recording file
	 */
	public void renameRecording(String name) {
		// Renames only when a file exists and neither recording (1) nor playback (2) is active; a
		// paused player (3) still allows it.
		if (recordFile != null && (state != 1 && state != 2)) {
			if (TextUtils.isEmpty(name))
				return;

			String oldpath = recordFile.getAbsolutePath();
			// The old extension is kept, e.g. "recording123.amr" renamed to "rec_x" becomes
			// "rec_x.amr".
			String extname = oldpath.substring(oldpath.lastIndexOf('.'));
			File newFile = new File(recordFile.getParent() + "/" + name + extname);
			// An identical target path means there is nothing to do. If renameTo fails, recordFile
			// keeps the old name.
			if (!TextUtils.equals(oldpath, newFile.getAbsolutePath())) {
				if (recordFile.renameTo(newFile)) {
					recordFile = newFile;
				}
			}
		}

	}

	/**
	 * Codes used here: 1 for I/O or player errors, 2 for a rejected playback source.
	 */
	public void notifyError(int code) {
		if (listener != null)
			listener.onRecordError(code);
	}

	/**
	 * Restores the context of a running recording session, if any. Returns
	 * false while a recording is still marked as running here or the current
	 * file has no recorded length, else true.
	 */
	public boolean restoreRecordingState() {
		// A running service takes precedence: state becomes 1 with the service's start time and
		// path, without notifying the listener.
		if (RecorderService.isRecording()) {
			// Return to record session
			state = 1;
			startTime = RecorderService.getRecordStartTime();
			recordFile = new File(RecorderService.getRecordPath());
			return true;
		} else if (state == 1) {
			return false;
		} else {
			// No file yet counts as true; a file with 0 recorded seconds gives false.
			return recordFile == null ? true : recordedSeconds == 0 ? false : true;
		}
	}

	public int getState() {
		return state;
	}

	/**
	 * To query a recording session
	 */
	public int getCurrentSeconds() {
		// While recording, seconds since startTime, so 12500 ms elapsed gives 12. While playing or
		// paused, the player position in seconds. Otherwise 0.
		return state == 1 ? (int) ((System.currentTimeMillis() - startTime) / 1000)
				: (state == 2 || state == 3)
						&& player != null ? player.getCurrentPosition() / 1000 : 0;
	}

	public float getPlayProgress() {
		// Fraction of the clip played, e.g. 5000 of 20000 ms gives 0.25; 0 when no player exists.
		return player != null ? ((float) player.getCurrentPosition()) / player.getDuration() : 0f;
	}

	public int getRemainingSeconds() {
		// During playback, whole seconds left in the clip; with no player, the full recorded
		// length.
		return player != null ? (player.getDuration() - player.getCurrentPosition()) / 1000 : getRecordedSeconds();

	}

	public int getRecordedSeconds() {
		return recordedSeconds;
	}

	public File getRecordFile() {
		return recordFile;
	}

	/**
	 * Drops the clip reference without deleting the file, and notifies state 0 even if the state
	 * was already 0.
	 */
	public void reset() {
		stopAll();

		recordedSeconds = 0;
		recordFile = null;
		state = 0;

		// Recreates the cache record directory if it no longer exists, as the constructor does.
		File file = new File(FileUtils.getCacheDirectory(context) + "/girls/record");
		if (!file.exists()) {
			file.mkdirs();
		}
		recordDir = file;
		notifyState(0);
	}

	public void startNewRecording() {
		// AMR narrowband output, matching the .amr extension, with a timestamped file name.
		startRecording(MediaRecorder.OutputFormat.AMR_NB, createFileName(), ".amr", false, -1);
	}

	public void stopRecordingService() {
		// Acts only while the service reports recording, so a second stop does not overwrite
		// recordedSeconds.
		if (RecorderService.isRecording()) {
			RecorderService.requestStop(context);
			// Elapsed whole seconds with a floor of 1: a 400 ms take counts as 1, so
			// restoreRecordingState treats it as a real clip.
			recordedSeconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
			recordedSeconds = recordedSeconds == 0 ? 1 : recordedSeconds;
		}
	}

	public void pausePlayback() {
		// Pausing keeps the player, so playFromRatio can resume from state 3.
		if (player != null) {
			player.pause();
			setState(3);
		}
	}

	public void stopPlayback() {
		// Releases the player and returns to idle. Without a player it does nothing and leaves the
		// state unchanged.
		if (player != null) {
			player.stop();
			player.release();
			player = null;
			setState(0);
		}
	}

	/**
	 * Recording is stopped before playback; each step does nothing when it has nothing active.
	 */
	public void stopAll() {
		stopRecordingService();
		stopPlayback();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The end of playback releases the player and returns to idle through stopPlayback.
		stopAll();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		stopAll();
		notifyError(1);
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}

}
