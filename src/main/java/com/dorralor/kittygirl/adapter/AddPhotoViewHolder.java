/*
 * Shows one cell of the photo strip in a ChatInputBox, either a chosen image with a cancel button
 * or an add button. showPhoto and showAddButton switch between the two faces by toggling the same
 * three views. onClick reports each action back to the box, passing the position that showPhoto
 * stored on the cancel view.
 */
package com.dorralor.kittygirl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.view.widget.ChatInputBox;

import fast.library.util.AppUtil;

import java.io.File;

public class AddPhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final ImageView addPhotoView;
    /**
     * Receives both actions from this cell; it is the listener passed to create.
     */
    private ChatInputBox inputBox;
    private View cancelView, addButton;

    protected AddPhotoViewHolder(View itemView, ChatInputBox inputBox) {
        super(itemView);

        addPhotoView = (ImageView) itemView.findViewById(R.id.item_chatinput_add_photo);
        cancelView = itemView.findViewById(R.id.item_chatinput_add_photo_cancle);
        cancelView.setOnClickListener(this);
        addButton = itemView.findViewById(R.id.item_chatinput_add_photo_null);
        addButton.setOnClickListener(this);

        this.inputBox = inputBox;
    }

    public static AddPhotoViewHolder create(ViewGroup parent, ChatInputBox listener) {
        return new AddPhotoViewHolder(AppUtil.inflateView(R.layout.item_chatinput_add_photo, parent), listener);
    }

    /**
     * 显示选择的图片
     */
    public void showPhoto(String fileURL, int position) {
        // All three visibilities are set on each call because a recycled holder may last have
        // shown the add button.
        addButton.setVisibility(View.GONE);
        addPhotoView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.VISIBLE);

        cancelView.setTag(position);//取消按钮加入Tag, 取消展示图片

        ImageLoader.loadFileWithoutAnimation(addPhotoView, new File(fileURL));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_chatinput_add_photo_cancle:
                // The tag is set in showPhoto, the same call that makes the cancel view visible,
                // and is unboxed here back to the position it stored.
                inputBox.deletePhoto((Integer) v.getTag());
                break;
            case R.id.item_chatinput_add_photo_null:
                inputBox.addPhoto();
                break;
        }
    }


    /**
     * 显示 加号
     */
    public void showAddButton() {
        addButton.setVisibility(View.VISIBLE);
        addPhotoView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
    }
}
