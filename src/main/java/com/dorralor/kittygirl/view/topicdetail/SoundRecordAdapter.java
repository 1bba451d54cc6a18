/*
 * Drives the recording step from a record action view through onStart and onComplete. onStart
 * starts the wave animation, notes the start time, sends a pause-command broadcast to music
 * services and starts a new AudioRecorder recording. refreshTimer re-posts itself through
 * SoundRecordRefresher every 500 ms while state is 1, showing the current seconds. onComplete
 * stops the wave and the recording service and sets finished so pending ticks do nothing. It then
 * tells the RecorderControl through onRecordStart.
 */
package com.dorralor.kittygirl.view.topicdetail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import cn.brarelix.mmbeauty.R;

import cn.brarelix.mmbeauty.binding.SoundRecordItemBinding;
import com.dorralor.kittygirl.recorder.AudioRecorder;
import com.dorralor.kittygirl.recorder.RecorderControl;
import com.dorralor.kittygirl.view.widget.RecordActionView;
import com.dorralor.kittygirl.view.widget.WaveHelper;

import fast.library.holder.BaseHolder;
import fast.library.util.AppUtil;
import fast.library.util.DateUtil;
import fast.library.util.Logger;

/**
 * 录音准备
 *
 */
public class SoundRecordAdapter extends BaseHolder implements RecordActionView.ActionListener {

    private SoundRecordItemBinding binding;
    /**
     * Read by SoundRecordRefresher; set true in onComplete and false in onStart.
     */
    RecorderControl listener;
    boolean finished;
    private Runnable refreshTask = new SoundRecordRefresher(this);
    /**
     * Wall-clock milliseconds, set in onStart.
     */
    private long startTime;


    public SoundRecordAdapter(RecorderControl control) {
        listener = control;
    }

    @Override
	public void onComplete() {
		WaveHelper.cancel();
		Logger.info(className, "|---------------结束----录音");        
		// Set before the service is stopped, so a tick already queued finds finished true and
		// skips its refresh.
		this.finished = true;
        AudioRecorder.getInstance().stopRecordingService();
        if(System.currentTimeMillis() - startTime < 3000L){
        }
        // The control is told only after the recording service has been stopped.
        listener.onRecordStart();
	}

    @Override
    public void onStart() {
        binding.wave.setWaveColor(Color.parseColor("#28f88089"),
                Color.parseColor("#3cf88089"));
        WaveHelper.start(binding.wave);
        startTime = System.currentTimeMillis();
        // Cleared before startRecording so the refresh loop started there is not cut short.
        finished = false;
        startRecording();
    }

    @Override
    protected View createView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppUtil.getContext()), R.layout.item_sound_record, null, false);
        binding.action.setActionListener(this);

        int strokeWidth = 1;
        int strokeColor = AppUtil.getColorById(R.color.primaryDark);
        binding.wave.setBorder(strokeWidth, strokeColor);  
        return binding.getRoot();
    }

    @Override
    public void updateView() {
    }

    /**
     * Shows the seconds recorded so far. It schedules the next tick only while state is 1, so the
     * loop ends by itself once recording stops.
     */
    public void refreshTimer() {
        int state = AudioRecorder.getInstance().getState();
        // state 1: recording
        boolean recording = state == 1;
        long seconds = AudioRecorder.getInstance().getCurrentSeconds();
        Logger.info(className, " update timer= " + seconds +  " state= " + state);
        binding.timer.setText(DateUtil.formatClock(seconds));
        if (recording) {
            AppUtil.postDelayed(refreshTask, 500L);
        }
    }



    public void startRecording() {
        Logger.info(className, "|---------------开始录音");
        // Other music is asked to pause before the timer loop and the new recording start.
        pauseMusicPlayer();
        refreshTimer();
        AudioRecorder.getInstance().startNewRecording();
    }


    /**
     * 暂停音乐播放器
     */
    private void pauseMusicPlayer() {
        // Only receivers listening for this action react to it, and the broadcast returns nothing,
        // so this code cannot tell whether playback actually paused.
        Intent pause = new Intent("com.android.music.musicservicecommand");
        pause.putExtra("command", "pause");
        AppUtil.getContext().sendBroadcast(pause);
    }

}
