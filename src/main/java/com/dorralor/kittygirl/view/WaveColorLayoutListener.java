/*
 * On every global layout pass, sets RecordActivity's wave to two shades of #e52270, with alpha
 * 0x28 and 0x3C (about 16% and 24% opaque).
 */
package com.dorralor.kittygirl.view;

import android.graphics.Color;
import android.view.ViewTreeObserver;

class WaveColorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RecordActivity activity;

    WaveColorLayoutListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.binding.wave.setWaveColor(Color.parseColor("#28e52270"), Color.parseColor("#3Ce52270"));
    }
}
