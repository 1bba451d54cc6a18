/*
 * Fills a topic group row with its icon, name and description. The icon is requested at a 51dp
 * size with 6dp rounded corners, and the default picture is shown when the group has no photo.
 */
package com.dorralor.kittygirl.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.data.TopicGroup;
import com.dorralor.kittygirl.helper.ImageLoader;
import fast.library.util.AppUtil;

public class TopicGroupViewHolder extends BaseViewHolder<TopicGroup> {
    private ImageView icon;
    private TextView title;
    private final TextView description;
    private final int iconSize;

    public TopicGroupViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.item_topic_group_icon);
        title = (TextView) itemView.findViewById(R.id.item_topic_title);
        description = (TextView) itemView.findViewById(R.id.item_topic_content);
        // Converted once per holder; each bind passes it to ImageUrlBuilder.buildUrl together with
        // the photo key.
        iconSize = AppUtil.dpToPx(51);
    }

    public static TopicGroupViewHolder create(ViewGroup parent) {
        return new TopicGroupViewHolder(AppUtil.inflateView(R.layout.item_topic_group, parent));
    }

    @Override
    public void bind(TopicGroup data, int position) {
        String photo = data.getPhoto();
        // A null photo skips the URL build and load and shows the bundled default picture.
        if (photo != null) {
            ImageLoader.loadImageWithRadius(icon, ImageUrlBuilder.buildUrl(photo, iconSize), AppUtil.dpToPx(6));
        } else {
            icon.setImageResource(R.drawable.default_pic);
        }

        title.setText(data.getName());
        description.setText(data.getDes());
    }
}
