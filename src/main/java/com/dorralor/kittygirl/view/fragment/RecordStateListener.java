/*
 * Bridges recorder callbacks to RecordFragment: state changes go to its panel timer, and error
 * codes become a dialog message.
 */
package com.dorralor.kittygirl.view.fragment;

import com.dorralor.kittygirl.helper.DialogUtils;

import fast.library.util.Logger;

class RecordStateListener implements com.dorralor.kittygirl.recorder.RecordStateListener {

    final RecordFragment fragment;

    RecordStateListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(int currentState) {
        // The state code is passed straight to refreshPanelTimer.
        fragment.refreshPanelTimer(currentState);
    }

    @Override
    public void onRecordError(int error) {
        String msg = null;
        // Code 1 maps to the storage message, and codes 2 and 3 share one message. Any other code
        // leaves msg null, so no dialog appears, but the error is still logged with null as its
        // text.
        switch (error) {
            case 1:
                msg = "无法访问存储器";
                break;

            case 2:
            case 3:
                msg = "内部应用程序错误";
                break;
        }

        if (msg != null) {
            DialogUtils.showDialog(msg, new RecordDialogCallback(this), fragment.getFragmentManager());
        }
        Logger.error("RecordFragment", "onError MSG " + msg);
    }
}
