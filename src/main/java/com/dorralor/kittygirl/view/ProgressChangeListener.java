package com.dorralor.kittygirl.view;

import android.widget.SeekBar;

/**
 * Shows the seek bar's percent in the progress label.
 */
class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
    final TodoUpdateActivity activity;

    ProgressChangeListener(TodoUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw value gets a percent sign, so 40 shows 40%.
        activity.progressText.setText(progress + "%");
    }

    /**
     * Touch start and stop need no handling.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
