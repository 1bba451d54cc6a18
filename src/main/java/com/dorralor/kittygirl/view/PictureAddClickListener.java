/*
 * Grid item listener for NewTopicActivity that opens SelectPictureActivity for a result.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorralor.kittygirl.data.Constants;

class PictureAddClickListener implements AdapterView.OnItemClickListener {
    final NewTopicActivity activity;

    PictureAddClickListener(NewTopicActivity newTopicActivity) {
        activity = newTopicActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the cell just past the selected images reacts. With 3 images in
        // Constants.mSelectedImage, positions 0 to 2 do nothing here and position 3 opens the
        // picker. The picked images come back to the activity under REQUESTCODE_OPEN_SELECTPIC.
        if (position == Constants.mSelectedImage.size()) {
            Intent intent = new Intent(activity.getApplicationContext(), SelectPictureActivity.class);
            activity.startActivityForResult(intent, Constants.REQUESTCODE_OPEN_SELECTPIC);
        }
    }
}
