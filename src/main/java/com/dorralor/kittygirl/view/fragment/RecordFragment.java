/*
 * Non-cancelable dialog for recording sound and uploading it. It inflates a data-bound layout with
 * a close button and a content area that holds one of two panels, SoundRecordAdapter or
 * SoundReadyAdapter, and registers a RecordStateListener on the AudioRecorder singleton. As the
 * RecorderControl, it reacts to recorder events: start swaps in the playback panel, stop resets
 * the recorder and returns to the record panel, and pause uploads the recorded file through
 * QiniuUploader under a progress dialog. The panels and listeners get this fragment to call back
 * into it.
 */
package com.dorralor.kittygirl.view.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brarelix.mmbeauty.R;
import cn.brarelix.mmbeauty.binding.SoundRecordBinding;

import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.recorder.AudioRecorder;
import com.dorralor.kittygirl.recorder.RecorderControl;
import com.dorralor.kittygirl.view.topicdetail.SoundReadyAdapter;
import com.dorralor.kittygirl.view.topicdetail.SoundRecordAdapter;
import com.qiniu.android.storage.UploadOptions;

import fast.library.util.Logger;

/**
 * 录音
 * 
 * 
 */
public class RecordFragment extends DialogFragment implements RecorderControl {

	private SoundRecordBinding binding;

	private int mode;

	private SoundRecordAdapter recordPanel;

	SoundReadyAdapter playbackPanel;

	private void registerRecorderListener() {
		AudioRecorder.getInstance().setStateListener(new RecordStateListener(this));
	}

	/**
	 * State 1 refreshes the record panel's timer, state 2 the playback panel's; any other value is
	 * ignored.
	 */
	void refreshPanelTimer(int state) {
		switch (state) {
		case 1:
			recordPanel.refreshTimer();
			break;
		case 2:
			playbackPanel.refreshTimer();
			break;
		}
	}

	private void applyMode(int mode) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 初始化Binding
		binding = DataBindingUtil.inflate(inflater, R.layout.activity_sound_record, container, false);

		// Back presses and outside taps do not close the dialog; only an explicit dismiss does.
		setCancelable(false);

		// 关闭按钮
		binding.close.setOnClickListener(new RecordClickListener(this));

		applyMode(this.mode);

		// 创建界面
		recordPanel = new SoundRecordAdapter(this);
		// Both panels are built up front, but only the record panel is attached at first;
		// showPanel swaps them later.
		playbackPanel = new SoundReadyAdapter(this);
		binding.content.addView(recordPanel.getRootView());

		// While the host activity is shown, the volume keys adjust the music stream.
		getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// 注册音频播放事件回调
		registerRecorderListener();
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		return binding.getRoot();
	}

	@Override
	public void dismiss() {

		// dismissAllowingStateLoss lets the dialog close even after the activity saved its state;
		// plain dismiss runs only if that call throws.
		try {
			super.dismissAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
			super.dismiss();
		}
	}

	void onCloseClick() {
		dismiss();
	}

	void onPublishFinished() {
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);
	}

	@Override
	public void onRecordStart() {
		showPanel(false);
	}

	@Override
	public void onRecordStop() {
		// 清除上次的录音数据
		AudioRecorder.getInstance().reset();
		showPanel(true);
	}

	@Override
	public void onRecordPause() {
		Logger.info("RecordFragment", "上传文件 file " + AudioRecorder.getInstance().getRecordFile().getAbsolutePath());
		// Progress dialog with no message, shown before the upload starts.
		DialogUtils.showProgressDialog(null, getFragmentManager());
		// No extra parameters or MIME type; true enables CRC checking, and RecordProgressListener
		// gets progress updates.
		UploadOptions opt = new UploadOptions(null, null, true, new RecordProgressListener(this), null);

		QiniuUploader.getInstance().uploadFileWithOptions(AudioRecorder.getInstance().getRecordFile(), UserApi.getUsername(),
				new RecordUploadListener(this), opt);
	}

	void showPanel(boolean modeRecord) {
		// Everything is removed first, so exactly one panel is in the content area; the playback
		// panel is updated before it is attached.
		binding.content.removeAllViews();
		if (modeRecord) {
			binding.content.addView(recordPanel.getRootView());
		} else {
			playbackPanel.updateView();
			binding.content.addView(playbackPanel.getRootView());
		}
	}

}
