/*
 * Splash screen that plays a star animation, fetches config, optionally logs in with saved
 * credentials, and opens MainActivity no sooner than 2000 ms after onCreate. onCreate marks the
 * start time and schedules this class's run for 2000 ms later. run starts the push SDK and calls
 * enterMain unless an auto login was started. enterMain waits out whatever remains of the 2000 ms
 * before launching.
 */
package com.dorralor.kittygirl.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.PrefStore;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.helper.TimeTracker;
import fast.library.util.AppUtil;
import fast.library.util.Logger;

public class WelcomeActivity extends Activity implements Runnable {
    /**
     * Set only when both saved credentials are present and a login is started; run then does not
     * call enterMain.
     */
    private boolean isAutoLogin;

    /**
     * Moves the star diagonally by screen width plus one pixel on both axes while scaling it from
     * 10% to full size about its top-left corner. Each part keeps its own interpolator because the
     * set does not share one. A pass takes 1500 ms after a 300 ms offset and repeats 1111 times,
     * reversing each time; fillAfter keeps the last frame.
     */
    private void startStarAnimation() {
        View starView = findViewById(R.id.star);
        // 移动动画
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, AppUtil.getScreenWidth() + 1.0f,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, AppUtil.getScreenWidth() + 1.0f);
        translateAnimation.setInterpolator(new AccelerateInterpolator());

        // 缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f);
        // 插值器
        scaleAnimation.setInterpolator(new LinearInterpolator());

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(scaleAnimation);

        animationSet.setDuration(1500);
        animationSet.setFillAfter(true);

        animationSet.setRepeatMode(Animation.REVERSE);
        animationSet.setRepeatCount(1111);
        animationSet.setStartOffset(300);
        // 开启动画
        starView.startAnimation(animationSet);
    }

    private void autoLogin() {
        // null is the fallback passed to PrefStore.get, and TextUtils.isEmpty treats null as
        // empty, so a missing value skips the login.
        String username = PrefStore.get("username", null);
        String password = PrefStore.get("psw", null);

        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            isAutoLogin = true;
            Logger.error("WelcomeActivity", "   自动 登录  本地 username>>" + username + "》》》password>>***");
            UserApi.login(username, password, new WelcomeLoginListener(this));
        }
    }

    public void enterMain() {
        // With 1200 ms elapsed, the launch is posted 800 ms later through
        // WelcomeStartMainRunnable. At 2000 ms or more, MainActivity starts at once.
        long delta = TimeTracker.elapsedSince("WelcomeActivity");
        if (delta < 2000) {
            AppUtil.postDelayed(new WelcomeStartMainRunnable(this), 2000 - delta);
        } else {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // CLEAR_TASK together with NEW_TASK clears the task, so MainActivity becomes its root
            // and back does not return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        CloudApi.fetchConfig();
        // Marks the start time that enterMain's elapsed check reads, so it has to happen before
        // any enterMain call.
        TimeTracker.markStart("WelcomeActivity");
        // Schedules this activity's run for 2000 ms from now; the login and the star animation
        // start in the meantime.
        AppUtil.postDelayed(this, 2000);
        autoLogin();
        startStarAnimation();
    }


    @Override
    public void run() {
        com.igexin.sdk.PushManager.getInstance().initialize(getApplicationContext());
        Log.d("WelcomeActivity", "initializing PUSH sdk...CID:::" + com.igexin.sdk.PushManager.getInstance().getClientid(getApplicationContext()));

        if (!isAutoLogin) {
            enterMain();
        }
    }

}
