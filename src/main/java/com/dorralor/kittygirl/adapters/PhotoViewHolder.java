/*
 * Cell for TrendPhotoAdapter's photo grid. The constructor sizes the cell to a third of the screen
 * width less 10 dp, slightly taller than wide, and wires the delete and add buttons to their
 * listeners. bind ignores its content argument and reads the list directly. An index inside the
 * list shows that photo with a delete icon, while the index equal to the list size is the add
 * slot.
 */
package com.dorralor.kittygirl.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.adapter.BaseViewHolder;
import com.dorralor.kittygirl.helper.ImageLoader;
import fast.library.util.AppUtil;
import fast.library.util.Logger;

class PhotoViewHolder extends BaseViewHolder<String> {

    private ImageView imageView;

    private View deleteView, addView;

    TrendPhotoAdapter photoAdapter;

    final TrendPhotoAdapter adapter;

    public PhotoViewHolder(TrendPhotoAdapter adapter, TrendPhotoAdapter photoAdapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        // With a 1080-pixel screen and 10 dp at 30 pixels, width is 360 - 30 = 330 and height is
        // (int) 346.5 = 346.
        int width = AppUtil.getScreenWidth() / 3 - AppUtil.dpToPx(10);
        int height = (int) (width * 1.05);
        Logger.info(TAG, "width=" + width +" H=" + height);
        ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(width, height);
        itemView.setLayoutParams(params);

        this.photoAdapter = photoAdapter;

        addView = itemView.findViewById(R.id.send_trend_item_add);
        imageView = (ImageView) itemView.findViewById(R.id.send_trend_item_image);
        deleteView = itemView.findViewById(R.id.send_trend_item_delete_icon);

        deleteView.setOnClickListener(new DeleteClickListener(this, adapter));

        addView.setOnClickListener(new AddClickListener(this, adapter, photoAdapter));

    }

    @Override
    public void bind(String content, int position) {
        // A position equal to the list size is the extra row that TrendPhotoAdapter counts for
        // adding.
        if (position == adapter.getDatas().size()) {
            addView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);

            // Nine matches the cap that AddClickListener passes to the picker; at that position
            // the add slot is hidden too.
            if (position == 9) {

                addView.setVisibility(View.GONE);
            }
        } else {
            deleteView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            addView.setVisibility(View.GONE);

            ImageLoader.loadImageWithoutAnimation(imageView, adapter.getDatas().get(position));
        }
    }
}
