/*
 * Drives one WaveView at a time with three animators played together: wave shift, water level and
 * amplitude. All state is static, so start and cancel act on the last view passed in. Each start
 * cancels the running set, rebuilds it and starts it. In limited mode the end of the level
 * animation stops the whole set and hides the wave.
 */
package com.dorralor.kittygirl.view.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class WaveHelper {
    private static WaveView mWaveView;
    private static AnimatorSet mAnimatorSet;
    /**
     * When true, the level rises linearly and its end calls cancel(); the end callback clears the
     * flag.
     */
    static boolean limitDuration=false;

    /**
     * Defaults rise from 0.1 to 0.5 over 6000 ms until the timed start overwrites them with 0 to 1
     * and its duration; the plain start reuses whatever is left.
     */
    static int mLevelDuration= 6000;
    static float startLevel=0.1f;
    static float endLevel=0.5f;

    public static void cancel(){
        if (mAnimatorSet != null) {
            // end() jumps each animator to its final value instead of stopping where it is.
            mAnimatorSet.end();
        }
        if (mWaveView != null) {
            mWaveView.setShowWave(false);
        }

    }
    private static void initAnimation() {
        List<Animator> animators = new ArrayList<>();
        // horizontal animation.
        // wave waves infinitely.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        // Shifts the wave one full period each second, forever.
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        // vertical animation.
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", startLevel, endLevel);
        waterLevelAnim.setDuration(mLevelDuration);
        if(limitDuration){
            waterLevelAnim.setInterpolator(new LinearInterpolator());
        }else{
            waterLevelAnim.setInterpolator(new DecelerateInterpolator(  ));
        }
        animators.add(waterLevelAnim);
        waterLevelAnim.addListener(new  Animator.AnimatorListener(){

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Log.i("X","waterLevelAnim onAnimationEnd "+animator);
                // The flag is cleared before cancel() so that any end callback raised while
                // cancel() ends the set does not call cancel() again.
                if(limitDuration){
                    limitDuration=false;
                    cancel();
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // amplitude animation.
        // wave grows big then grows small, repeatedly
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(mWaveView, "amplitudeRatio", 0.02f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        // Reverse repeat swings 0.02 up to 0.05 over 5000 ms and back, a 10 s cycle.
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animators.add(amplitudeAnim);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
    }

    public static void setLevelDuration(int duration){
        mLevelDuration=duration;
    }

    /**
     * Fills the level from 0 to 1 over the given milliseconds; limited turns on the linear,
     * self-stopping mode.
     */
    public static  void start(final int duration, boolean limited, WaveView waveView){
        // Cancel comes before setting the flag: ending the old set runs the old level listener,
        // which would otherwise see the new flag, clear it and lose limited mode.
        cancel();
        limitDuration=limited;
        startLevel=0F;
        endLevel=1F;
        mWaveView = waveView;
        setLevelDuration(duration);
        mWaveView.setShowWave(true);
        initAnimation();
        if (mAnimatorSet != null) {
            mAnimatorSet.start();
        }
    }
    /**
     * Keeps the level range, duration and flag left by earlier calls.
     */
    public static  void start(WaveView waveView){
        cancel();
        mWaveView = waveView;
        mWaveView.setShowWave(true);
        initAnimation();
        if (mAnimatorSet != null) {
            mAnimatorSet.start();
        }
    }
}
