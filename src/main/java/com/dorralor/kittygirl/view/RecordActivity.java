/*
 * Records a voice clip, plays it back and uploads it. Every handler reads its state from the
 * shared AudioRecorder singleton: 0 idle, 1 recording, 2 playing, and 3, from which playback
 * resumes at the saved progress. RecordStateHandler receives the recorder's state changes.
 * refreshTimer reposts itself every 500 ms while the state is 1 or 2. onDestroy detaches the
 * listener and cancels any pending timer post.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import cn.brarelix.mmbeauty.R;
import cn.brarelix.mmbeauty.binding.RecordBinding;

import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.recorder.AudioRecorder;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.view.widget.WaveHelper2;
import com.dorralor.kittygirl.view.widget.WaveView;
import com.qiniu.android.storage.UploadOptions;

import fast.library.util.AppUtil;
import fast.library.util.DateUtil;
import fast.library.util.Logger;

public class RecordActivity extends BaseActivity {

	private int					mode;
	/**
	 * There is one runnable per activity, so onDestroy can remove exactly the posts this screen
	 * made.
	 */
	private Runnable			updateTimerTask	= new RecordRefreshTask(this);
	RecordBinding				binding;
	private long				lastClickTime;
	WaveHelper2					waveHelper;
	private long				startTime;

	private void pauseMusicPlayer() {
		// Sent before recording starts; this is the music service command broadcast, and only
		// players that listen for it pause.
		Intent intent = new Intent("com.android.music.musicservicecommand");
		intent.putExtra("command", "pause");
		AppUtil.getContext().sendBroadcast(intent);
	}

	private void registerRecorderListener() {
		AudioRecorder.getInstance().setStateListener(new RecordStateHandler(this));
	}

	final void deleteTempFile() {
		try {
			// Any exception, including one from a missing file, is printed and swallowed, so
			// deleting never stops the rerecord.
			boolean result = AudioRecorder.getInstance().getRecordFile().delete();
			Logger.info(tag, "删除临时文件 " + result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 开始录音
	public void startRecording() {
		startTime = System.currentTimeMillis();
		Logger.info(tag, "|---------------开始录音");
		pauseMusicPlayer();
		AudioRecorder.getInstance().startNewRecording();
	}

	// 结束录音
	public void stopRecording() {
		Logger.info(tag, "|---------------结束----录音");
		AudioRecorder.getInstance().stopRecordingService();
		// The recorder is stopped either way. Stopping after 2.5 s only shows a toast and leaves
		// the record button in place instead of showing play.
		if (System.currentTimeMillis() - startTime < 3000l) {
			AppUtil.showToast("时间太短");
		} else {
			binding.playBtn.setVisibility(View.VISIBLE);
			binding.action.setVisibility(View.GONE);
		}
	}

	public void refreshTimer() {
		// The timer shows elapsed time while recording and remaining time while playing; a 10 s
		// clip played for 4 s shows 6. Otherwise it shows the recorded total.
		int state = AudioRecorder.getInstance().getState();
		long time = AudioRecorder.getInstance().getRecordedSeconds();
		// 1: 录音中, 2: 播放中
		if (state == 1) {
			time = AudioRecorder.getInstance().getCurrentSeconds();
		} else if (state == 2) {
			time = AudioRecorder.getInstance().getRemainingSeconds();
		}
		Logger.info(tag, " update timer= " + time + " state= " + state);
		binding.timer.setText(DateUtil.formatClock(time));
		// The loop ends by itself once the state leaves 1 and 2.
		if (state == 1 || state == 2) AppUtil.postDelayed(updateTimerTask, 500);
	}

	public void uploadRecording() {
		// This minimum is 4 s while stopRecording accepts 3 s, so a 3.5 s clip shows the play
		// button but cannot be uploaded.
		if (AudioRecorder.getInstance().getRecordedSeconds() < 4) {
			AppUtil.showToast("录音时长太短");
			return;
		}
		String filePath = AudioRecorder.getInstance().getRecordFile().getAbsolutePath();
		Logger.info(tag, "上传文件 file " + filePath);
		DialogUtils.showProgressDialog(null, getSupportFragmentManager());
		// No extra parameters, no explicit MIME type, CRC checking on, progress sent to
		// RecordUploadProgressListener, and no cancellation signal.
		UploadOptions options = new UploadOptions(null, null, true, new RecordUploadProgressListener(this), null);
		QiniuUploader.getInstance().uploadFileWithOptions(AudioRecorder.getInstance().getRecordFile(), UserApi.getUsername(), new RecordUploadListener(this), options);
	}

	public void onClickAction(View v) {
		// Taps less than 300 ms after the last accepted tap are ignored; only accepted taps update
		// lastClickTime.
		if (System.currentTimeMillis() - lastClickTime < 300) return;
		lastClickTime = System.currentTimeMillis();
		Logger.info(tag, "onClickAction state---" + AudioRecorder.getInstance().getState());
		// States 2 and 3 are ignored here, so this button cannot stop playback.
		switch (AudioRecorder.getInstance().getState()) {
			case 0:
				startRecording();
				break;
			case 1:
				stopRecording();
				break;
		}
	}

	public void onClickDone(View v) {
		// Whichever of recording or playback is active is stopped before the file is uploaded.
		switch (AudioRecorder.getInstance().getState()) {
			case 1:
				AudioRecorder.getInstance().stopRecordingService();
				break;
			case 2:
				AudioRecorder.getInstance().stopPlayback();
				break;
		}
		uploadRecording();
	}

	public void onClickExit(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}

	public void onClickPlay(View v) {
		Logger.info(tag, "onClickPlay -----state - " + AudioRecorder.getInstance().getState());
		switch (AudioRecorder.getInstance().getState()) {
			case 0:
				// State 0 plays from the start and 3 resumes; during recording the tap does
				// nothing.
				AudioRecorder.getInstance().playFromRatio(0);
				break;
			case 2:
				AudioRecorder.getInstance().pausePlayback();
				break;
			case 3:
				AudioRecorder.getInstance().playFromRatio(AudioRecorder.getInstance().getPlayProgress());
				break;
		}
	}

	public void onClickRerecord(View v) {
		// The file is deleted while the recorder still refers to it, and only then is the recorder
		// reset.
		deleteTempFile();
		AudioRecorder.getInstance().reset();
		binding.action.setVisibility(View.VISIBLE);
		binding.playBtn.setVisibility(View.GONE);
		// A single refresh shows the timer value after the reset.
		refreshTimer();
	}


	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_record);
		binding.wave.setShapeType(WaveView.ShapeType.SQUARE);
		// The hardware volume keys adjust the music stream on this screen.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		waveHelper = new WaveHelper2(binding.wave);
		registerRecorderListener();
		// Wave colours are applied by WaveColorLayoutListener after layout.
		binding.wave.getViewTreeObserver().addOnGlobalLayoutListener(new WaveColorLayoutListener(this));
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// The recorder outlives this screen: it and the timer let go of it here.
		AudioRecorder.getInstance().setStateListener(null);
		AppUtil.getMainHandler().removeCallbacks(updateTimerTask);
	}
}
