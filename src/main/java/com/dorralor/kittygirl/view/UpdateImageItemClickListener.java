package com.dorralor.kittygirl.view;

import android.view.View;
import android.widget.AdapterView;

import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.helper.SelectPictureLauncher;

class UpdateImageItemClickListener implements AdapterView.OnItemClickListener {
    final TodoUpdateActivity activity;

    UpdateImageItemClickListener(TodoUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With two images selected, only position 2 opens the picker; taps on positions 0 and 1 do
        // nothing.
        if (position == Constants.mSelectedImage.size()) {
            SelectPictureLauncher.startSelectPicture(activity, 3);
        }
    }
}
