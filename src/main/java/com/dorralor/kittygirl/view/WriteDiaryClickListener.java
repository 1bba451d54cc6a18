/*
 * Opens WriteActivity for a result with Constants.REQUESTCODE_EDIT, starting it from the held
 * MyDiaryFragment rather than from MyLevel2Activity.
 */
package com.dorralor.kittygirl.view;

import android.view.View;

import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.view.fragment.MyDiaryFragment;

class WriteDiaryClickListener implements View.OnClickListener {
    final MyLevel2Activity activity;

    final MyDiaryFragment fragment;

    WriteDiaryClickListener(MyLevel2Activity activity, MyDiaryFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        WriteActivity.startActivityForResultCompat(fragment, WriteActivity.class, Constants.REQUESTCODE_EDIT);
    }
}
