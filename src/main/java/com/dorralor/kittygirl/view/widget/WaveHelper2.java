/*
 * Per-instance wave driver: the animator set is built once for the given view in the constructor.
 * The water level rises from 0.1 to 0.5 over 5000 ms with deceleration, while the shift and
 * amplitude loop forever. start() shows the wave and plays the set; cancel() ends it.
 */
package com.dorralor.kittygirl.view.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class WaveHelper2 {
    private WaveView mWaveView;
    private AnimatorSet mAnimatorSet;

    public WaveHelper2(WaveView waveView) {
        mWaveView = waveView;
        // Built once here, so every start() replays the same set.
        initAnimation();
    }

    private void initAnimation() {
        List<Animator> animators = new ArrayList<>();
        // horizontal animation.
        // wave waves infinitely.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        // vertical animation.
        // water level increases from 0.1 to center of WaveView
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0.1f, 0.5f);
        waterLevelAnim.setDuration(5000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnim);

        // amplitude animation.
        // wave grows big then grows small, repeatedly
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(mWaveView, "amplitudeRatio", 0.02f, 0.06f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        // Reverse repeat swings 0.02 up to 0.06 over 5000 ms and back, a 10 s cycle.
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animators.add(amplitudeAnim);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
    }

    public void cancel(){
        if (mAnimatorSet != null) {
            // end() jumps to final values; the wave is left showing.
            mAnimatorSet.end();
        }
    }
    public void start() {
        mWaveView.setShowWave(true);
        if (mAnimatorSet != null) {
            mAnimatorSet.start();
        }
    }
}
