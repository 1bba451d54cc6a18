/*
 * Checks gestures drawn on the settings screen against a gesture library. When the best match is
 * named x and scores above 3.0, it shows a toast, turns logging on and opens the debug activity.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;

import com.dorralor.kittygirl.test.FastActivity;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

import java.util.ArrayList;

class GestureListener implements GestureOverlayView.OnGesturePerformedListener {

    final SetActivity activity;
    final GestureLibrary library;

    GestureListener(SetActivity activity, GestureLibrary library) {
        this.activity = activity;
        this.library = library;
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        ArrayList<Prediction> predictions = library.recognize(gesture);

        // recognize returns predictions sorted by descending score, so index 0 is the best match;
        // an empty list means nothing matched and nothing happens.
        if (predictions.size() > 0) {
            Prediction prediction = predictions.get(0);
            // The score is logged before the threshold test, so weak matches are also written out
            // while logging is enabled.
            Logger.info(activity.tag, "prediction.score " + prediction.score);
            // 画出 x 手势时开启日志并进入调试页面
            if (prediction.score > 3.0) {
                if ("x".equals(prediction.name)) {
                    AppUtil.showToast("嘘，我来也！");
                    Logger.setEnabled(true);
                    final Intent intent = new Intent(activity.getApplicationContext(), FastActivity.class);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
