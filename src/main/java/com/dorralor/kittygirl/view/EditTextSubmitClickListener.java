/*
 * Submit handler for the text-editing screen. It rejects blank input with a prompt; otherwise it
 * passes the text to the save method that matches the screen's editFlag.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

import fast.library.util.AppUtil;
import fast.library.util.StringUtil;
import com.dorralor.kittygirl.data.Constants;

class EditTextSubmitClickListener implements View.OnClickListener {
    final EditeTextActivity activity;

    EditTextSubmitClickListener(EditeTextActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        String txt = activity.editText.getText().toString();

        // Blank input shows a toast and saves nothing.
        if (StringUtil.isBlank(txt)) {
            AppUtil.showToast("请输入");
        } else {


            // Only the nickname and sign flags are handled; for any other flag the click does
            // nothing.
            switch (activity.editFlag) {

                case Constants.FLAG_EDIT_NICKNAME:
                    activity.saveNickName(txt);
                    break;
                case Constants.FLAG_EDIT_SIGN:
                    activity.saveSign(txt);
                    break;
            }
        }

    }
}
