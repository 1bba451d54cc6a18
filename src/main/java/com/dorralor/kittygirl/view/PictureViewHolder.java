/*
 * View holder for one picture in the picker grid. bind loads a thumbnail, marks the tile from the
 * shared Constants.mSelectedImage collection of paths and installs a click listener. A tap runs
 * toggleSelection, which adds or removes the path and refreshes the activity title and the tile.
 * When the limit is one, it then ends selection at once.
 */
package com.dorralor.kittygirl.view;

import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.helper.ImageDisplayUtils;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.helper.MediaItem;

import fast.library.util.AppUtil;
import fast.library.util.Logger;
import fast.library.util.StringUtil;

import java.io.File;

class PictureViewHolder extends BaseViewHolder<MediaItem> {

    private final ImageView picView;
    private final ImageButton checkBox;

    final SelectPictureActivity activity;

    protected PictureViewHolder(SelectPictureActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        picView = (ImageView) itemView.findViewById(R.id.item_pic_select_photo);
        checkBox = (ImageButton) itemView.findViewById(R.id.item_pic_select_checkbox);
    }

    /**
     * Sets the checkbox icon and tints the picture with the given color string, such as #77000000,
     * a translucent black overlay, or clears the tint when color is null.
     */
    public void updateCheckbox(int image, String color) {
        checkBox.setImageResource(image);
        if (color == null) {
            picView.setColorFilter(null);
        } else {
            picView.setColorFilter(Color.parseColor(color));
        }
    }

    @Override
    public void bind(final MediaItem photo, final int position) {
        // 通过内部的缩略图来构建一个较小的bitmap
        String[] thumbColumn = new String[]{MediaStore.Images.Thumbnails.DATA};
        // photo.id is passed as the original image id for the mini-thumbnail lookup.
        Cursor cursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(AppUtil.getContentResolver(), photo.id, MediaStore.Images.Thumbnails.MINI_KIND, thumbColumn);
        final String path = photo.path;
        // The MediaStore mini thumbnail is shown when one is found and its path is not blank;
        // otherwise the full image at photo.path is loaded.
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
            final String thumb = cursor.getString(columnIndex);
            Logger.info("turl", "turl=" + path);
            String showPicturePath = StringUtil.isBlank(thumb) ? path : thumb;
            ImageLoader.loadFileWithoutAnimation(picView, new File(showPicturePath));
        } else {
            ImageLoader.loadFileWithoutAnimation(picView, new File(path));
        }
        // The cursor is closed on both branches, once the image request has been made.
        if (cursor != null) {
            cursor.close();
        }
        // The mark is read from the shared selection on each bind, so a recycled holder shows the
        // correct state for its new photo.
        if (Constants.mSelectedImage.contains(photo.path)) {
            updateCheckbox(R.drawable.select_photo, "#77000000");
        } else {
            updateCheckbox(R.drawable.unselect_photo, null);
        }
        // A new listener on each bind keeps the photo and position current after the holder is
        // recycled.
        itemView.setOnClickListener(new PictureClickListener(this, photo, position));
    }

    public void toggleSelection(String data, int position) {
        Log.e(TAG, "onItemClick data>>>>> " + data);
        if (Constants.mSelectedImage.contains(data)) {
            Constants.mSelectedImage.remove(data);
            activity.updateTitle();
            updateCheckbox(R.drawable.unselect_photo, null);
        } else {
            // At the limit a new picture is refused; for example, with a limit of 9 and 9 paths
            // selected, the tap only shows a toast and nothing changes.
            if (Constants.mSelectedImage.size() == activity.selectLimit) {
                AppUtil.showToast("至多选择 " + activity.selectLimit + " 张");
                return;
            } else if (ImageDisplayUtils.isImageFile(data)) {
                Constants.mSelectedImage.add(data);
                activity.updateTitle();
                updateCheckbox(R.drawable.select_photo, "#77000000");
            } else {
                AppUtil.showToast("不支持的图片类型");
                return;
            }
        }
        // With a limit of one, any change that gets this far, whether it adds or removes a path,
        // ends selection at once.
        if (activity.selectLimit == 1) {
            activity.finishSelection();
        }
    }
}
