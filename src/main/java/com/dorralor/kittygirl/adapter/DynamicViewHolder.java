/*
 * Binds one dynamic item to a row: title, content, the first photo as a thumbnail, and the publish
 * date split into day and month. The whole bind runs inside one try. A failing step, such as a
 * missing date, is printed, and the steps before it keep their effect.
 */
package com.dorralor.kittygirl.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.data.Dynamic;
import com.dorralor.kittygirl.helper.ImageLoader;

import fast.library.util.AppUtil;
import fast.library.util.StringUtil;

import java.util.Date;
import java.util.List;

public class DynamicViewHolder extends BaseViewHolder<Dynamic> {
    private final TextView dateText, monthText, contentText, titleText;
    private final View spaceTop;
    private ImageView picture;

    private DynamicViewHolder(View itemView) {
        super(itemView);
        spaceTop = itemView.findViewById(R.id.space_top);
        picture = (ImageView) itemView.findViewById(R.id.item_dynamic_pic);
        dateText = (TextView) itemView.findViewById(R.id.item_dynamic_date);
        monthText = (TextView) itemView.findViewById(R.id.item_dynamic_month);
        contentText = (TextView) itemView.findViewById(R.id.item_dynamic_content);
        titleText = (TextView) itemView.findViewById(R.id.item_dynamic_title);
    }

    public static DynamicViewHolder create(ViewGroup parent) {
        return new DynamicViewHolder(AppUtil.inflateView(R.layout.item_dynamic, parent));
    }

    @Override
    public void bind(Dynamic data, int position) {
        try {
            // Only the first row shows the top spacer; every other row hides it with GONE so it
            // takes no space.
            if (position == 0) {
                spaceTop.setVisibility(View.VISIBLE);
            } else {
                spaceTop.setVisibility(View.GONE);
            }

            List<String> photos = data.getPhotos();
            if (photos != null && !photos.isEmpty()) {
                picture.setVisibility(View.VISIBLE);
                // Only the first photo is shown, requested with a size of 96dp converted to
                // pixels.
                ImageLoader.loadImage(picture, ImageUrlBuilder.buildUrl(photos.get(0), AppUtil.dpToPx(96)));
            } else {
                picture.setVisibility(View.GONE);
            }

            contentText.setText(data.getContent());
            titleText.setText(data.getTitle());

            // The date comes last, so an item without one still shows its text.
            Date pubdate = data.getPubdate();
            // getDate is the day of the month and getMonth counts from 0, hence the +1: a date in
            // March gives month 2, so 3 is passed to toChineseNumeral before 月 is appended.
            dateText.setText(pubdate.getDate() + "");
            monthText.setText(StringUtil.toChineseNumeral(pubdate.getMonth() + 1) + "月");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
