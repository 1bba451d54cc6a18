/*
 * Maps recorder state codes and error codes onto RecordActivity's buttons, wave animation and
 * dialogs. Each state code sets the action and/or play icon and starts or cancels waveHelper.
 * Codes 1 and 2 also call refreshTimer. An unknown state changes nothing.
 */
package com.dorralor.kittygirl.view;

import cn.brarelix.mmbeauty.R;
import com.dorralor.kittygirl.helper.DialogUtils;
import fast.library.util.Logger;

class RecordStateHandler implements com.dorralor.kittygirl.recorder.RecordStateListener {
    final RecordActivity activity;

    RecordStateHandler(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        Logger.info(activity.tag, "onStateChanged -----------------state = " + state);
        switch (state) {
            // Code 0 resets both buttons to their idle icons and stops the wave.
            case 0:
                activity.binding.action.setImageResource(R.drawable.btn_record);
                activity.binding.playBtn.setImageResource(R.drawable.r_play);
                activity.waveHelper.cancel();
                break;
            case 1:
                activity.binding.action.setImageResource(R.drawable.r_recording);
                activity.waveHelper.start();
                activity.refreshTimer();
                break;
            // Code 2 swaps only the play button's icon and leaves the action icon as it was.
            case 2:
                activity.binding.playBtn.setImageResource(R.drawable.r_pause);
                activity.waveHelper.start();
                activity.refreshTimer();
                break;
            case 3:
                activity.binding.playBtn.setImageResource(R.drawable.r_play);
                activity.waveHelper.cancel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecordError(int errorType) {
        String message = null;
        // Codes 2 and 3 share one message. Any other code besides 1 leaves message null, so no
        // dialog appears, but the error is still logged as "onError MSG null".
        switch (errorType) {
            case 1:
                message = "\u65E0\u6CD5\u8BBF\u95EE\u5B58\u50A8\u5668";
                break;
            case 2:
            case 3:
                message = "\u5B58\u50A8\u7A7A\u95F4\u4E0D\u8DB3";
                break;
            default:
                break;
        }
        if (message != null) {
            DialogUtils.showDialog(message, new RecordErrorDialogListener(this), activity.getSupportFragmentManager());
        }
        Logger.error(activity.tag, "onError MSG " + message);
    }
}
