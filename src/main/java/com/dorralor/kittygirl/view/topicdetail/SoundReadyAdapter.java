/*
 * Shows a finished recording before it is kept: a timer, play, re-record and save buttons, and the
 * user's round portrait. Play starts playback from the beginning and swaps in a playing animation.
 * refreshTimer, once called, re-posts itself through SoundReadyRefresher every 500 ms while
 * AudioRecorder's state is 2, showing the remaining seconds. When playback ends it gives the play
 * button back. Save and re-record are handed to the RecorderControl as onRecordPause and
 * onRecordStop; save disables itself until enableSave is called.
 */
package com.dorralor.kittygirl.view.topicdetail;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import cn.brarelix.mmbeauty.R;

import cn.brarelix.mmbeauty.binding.SoundReadyItemBinding;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.recorder.AudioRecorder;
import com.dorralor.kittygirl.recorder.RecorderControl;

import fast.library.holder.BaseHolder;
import fast.library.util.AppUtil;
import fast.library.util.DateUtil;
import fast.library.util.Logger;

/**
 *
 * 准备就绪
 */
public class SoundReadyAdapter extends BaseHolder implements View.OnClickListener{

    private SoundReadyItemBinding binding;
    private RecorderControl listener;
    /**
     * One runnable is reused for every re-post of the timer loop.
     */
    private Runnable refreshTask = new SoundReadyRefresher(this);
    
    public SoundReadyAdapter(RecorderControl control){
        listener = control;
    }

    @Override
    protected View createView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppUtil.getContext()), R.layout.item_sound_ready, null,false);
        binding.play.setOnClickListener(this);
        binding.portrait.setOnClickListener(this);
        binding.reRecord.setOnClickListener(this);
        binding.save.setOnClickListener(this);
        ImageLoader.loadCircleImage(binding.portrait, UserApi.getPortrait(),R.drawable.default_usericon);
        return binding.getRoot();
    }

    /**
     * Each tick shows the remaining seconds. While state is 2 it schedules the next tick 500 ms
     * later and leaves the button alone. On the first tick with any other state, the loop stops
     * and the play button becomes clickable with its normal image again.
     */
    public void refreshTimer(){
        int state = AudioRecorder.getInstance().getState();
        // state 2: playing
        boolean play = state == 2;
        long seconds = AudioRecorder.getInstance().getRemainingSeconds();
        Logger.info(className, " update timer= " + seconds + " state= " + state);
        binding.timer.setText(DateUtil.formatClock(seconds));
        if(play){
            // Returning here keeps the play button locked while playback continues.
            AppUtil.postDelayed(refreshTask, 500L);
            return;
        } 

        binding.play.setClickable(true);
        binding.play.setImageDrawable(AppUtil.getDrawableById(R.drawable.selector_btn_play));
    }

    public void enableSave(){
        binding.save.setEnabled(true);
    }
    @Override
    public void updateView() {
        // Shows the total recorded length, unlike refreshTimer, which shows the time remaining in
        // playback.
        int recordSeconds = AudioRecorder.getInstance().getRecordedSeconds();
        binding.timer.setText(DateUtil.formatClock(recordSeconds));
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
            // Disabling the button blocks further taps from calling onRecordPause again until
            // enableSave turns it back on.
            v.setEnabled(false);
            
			listener.onRecordPause();
			break;
		case R.id.re_record:         
			listener.onRecordStop();
			break;
		case R.id.play:
            Logger.info(className, " 播放 ： " + AudioRecorder.getInstance().getPlayProgress());
            // Stays unclickable until refreshTimer sees that the state is no longer 2.
            binding.play.setClickable(false);
            binding.play.setImageDrawable(AppUtil.getDrawableById(R.anim.playing));
            // A ratio of 0 starts playback at the very beginning.
            AudioRecorder.getInstance().playFromRatio(0F);
			break;
		default:
			break;
		}
		
	}

}
