/*
 * Receives the AudioPlayer's callbacks for a clip started by an AnonymousTopicHolder. It mirrors
 * them into that holder's topic flag, play icon and wave animation. The owner's topic and binding
 * are read each time a callback fires.
 */
package com.dorralor.kittygirl.adapter;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.helper.PlayerCallback;
import com.dorralor.kittygirl.helper.PlayerState;
import com.dorralor.kittygirl.view.widget.WaveHelper;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

class PlayStateListener implements PlayerCallback {
    final AnonymousTopicHolder owner;

    PlayStateListener(AnonymousTopicHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int time, int maxTime, float percent) {

    }

    @Override
    public void onPlayerStateChanged(PlayerState state) {
        try {
            Logger.info("PlayViewHelper", "onStateChanged  state=" + state + ", playView=" + owner.binding.play);
            switch (state) {
                case PLAYING_STATE:
                    owner.topic.playing = true;
                    owner.binding.play.setImageResource(R.drawable.a_pause);
                    // The wave runs for the clip's time times 1000 plus 1000; an audio time of 15
                    // gives 16000.
                    WaveHelper.start(owner.topic.getAudioTime() * 1000 + 1000, true, owner.binding.wave);
                    break;
                case IDLE_STATE:
                    owner.topic.playing = false;
                    owner.binding.play.setImageResource(R.drawable.a_play);
                    WaveHelper.cancel();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayerStateReset(PlayerState state) {
        // A reset shows a toast naming the state and puts the flag and icon back to idle.
        AppUtil.showToast("播放错误 " + state);
        owner.topic.playing = false;
        owner.binding.play.setImageResource(R.drawable.a_play);
    }
}
