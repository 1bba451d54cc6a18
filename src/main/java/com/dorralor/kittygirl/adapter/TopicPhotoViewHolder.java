/*
 * Fills a topic row in a list with the publisher's avatar and nickname, an optional title, the
 * content, the group name and up to three thumbnails. The constructor computes the thumbnail edge
 * once from the screen width and applies it to all three thumbnail views. bind keeps the topic so
 * that onClick can later open the publisher's space or the group's detail page, using the activity
 * passed to create.
 */
package com.dorralor.kittygirl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.ImageDisplayUtils;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.view.SpaceActivity;
import com.dorralor.kittygirl.view.TopicGroupDetailActivity;
import fast.library.analytics.AnalyticsUtil;
import fast.library.util.AppUtil;
import fast.library.util.StringUtil;

import java.util.List;

public class TopicPhotoViewHolder extends BaseViewHolder<Topic> implements View.OnClickListener {

    /**
     * The topic from the last bind, read by onClick; it stays null until the first bind.
     */
    Topic topic;
    Activity activity;

    private ImageView pic;
    private View picContainer;
    private ImageView contentIcon1;
    private ImageView contentIcon2;
    private ImageView contentIcon3;
    private TextView nickname;
    private TextView groupName;
    private TextView content;
    private TextView title;
    /**
     * Edge length in px of each thumbnail. It is set by the constructor and also passed as the
     * requested size when images load.
     */
    private int photoSize;


    private TopicPhotoViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        pic = (ImageView) itemView.findViewById(R.id.item_topic_pic);
        picContainer = itemView.findViewById(R.id.item_topiclist_pic);
        contentIcon1 = (ImageView) itemView.findViewById(R.id.item_topic_content_icon1);
        contentIcon2 = (ImageView) itemView.findViewById(R.id.item_topic_content_icon2);
        contentIcon3 = (ImageView) itemView.findViewById(R.id.item_topic_content_icon3);
        nickname = (TextView) itemView.findViewById(R.id.item_topic_pub_nickname);
        groupName = (TextView) itemView.findViewById(R.id.item_topic_group);
        content = (TextView) itemView.findViewById(R.id.item_topic_content);
        title = (TextView) itemView.findViewById(R.id.item_topic_title);

        pic.setOnClickListener(this);
        nickname.setOnClickListener(this);
        // The group area has no field; its clicks are told apart by id in onClick.
        itemView.findViewById(R.id.topic_group).setOnClickListener(this);

        int size = AppUtil.dpToPx(96);
        // Three thumbnails fit across the screen after the side padding and the gaps, with a floor
        // of 96dp. For example, on a 1080px screen where 19dp, 2dp and 96dp convert to 57, 6 and
        // 288px, this gives (1080 - 114 - 24) / 3 = 314, which is above 288.
        photoSize = Math.max(((AppUtil.getScreenWidth() - AppUtil.dpToPx(19) * 2 - AppUtil.dpToPx(2) * 4) / 3), size);

        // The cast requires the thumbnails' parent to be a FrameLayout. The same params instance
        // is then set on all three views, so a later change to one view's params changes all
        // three.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentIcon1.getLayoutParams();
        layoutParams.width = photoSize;
        layoutParams.height = photoSize;
        contentIcon1.setLayoutParams(layoutParams);
        contentIcon2.setLayoutParams(layoutParams);
        contentIcon3.setLayoutParams(layoutParams);
    }

    public static TopicPhotoViewHolder create(ViewGroup parent, Activity activity) {
        return new TopicPhotoViewHolder(AppUtil.inflateView(R.layout.item_topic, parent), activity);
    }

    @Override
    public void bind(Topic data, int position) {
        this.topic = data;
        // picture
        List<String> photos = null;
        MyUser pubUser = data.getPubUser();
        // With no publisher, the default avatar and no nickname show, not a reused row's.
        if (pubUser != null) {
            ImageLoader.loadAvatar(pic, pubUser.getPortrait(), true);
            nickname.setText(pubUser.getNickName());
        } else {
            ImageLoader.loadAvatar(pic, null, true);
            nickname.setText("");
        }

        content.setText(data.getContent());

        // Visibility is set in both branches because a recycled row may still have the title
        // hidden from an earlier topic.
        if (StringUtil.isBlank(data.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(data.getTitle());
        }

        groupName.setText(data.getTopicGroupName());
        photos = data.getPhotos();
        // An empty or null list hides the whole grid; the else branch makes it visible again for
        // recycled rows.
        if (photos == null || photos.size() <= 0) {
            picContainer.setVisibility(View.GONE);
        } else {
            int size = photos.size();
            // The first thumbnail is always shown, so only the second and third change visibility.
            // For example, with 2 photos the first two load and the third is INVISIBLE, which
            // keeps its space so the grid stays aligned. With 5 photos the default case shows only
            // the first three.
            switch (size) {
                case 1:
                    ImageDisplayUtils.displayImage(photos.get(0), contentIcon1, photoSize);
                    contentIcon2.setVisibility(View.INVISIBLE);
                    contentIcon3.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    ImageDisplayUtils.displayImage(photos.get(0), contentIcon1, photoSize);
                    ImageDisplayUtils.displayImage(photos.get(1), contentIcon2, photoSize);
                    contentIcon2.setVisibility(View.VISIBLE);
                    contentIcon3.setVisibility(View.INVISIBLE);
                    break;
                default:
                    ImageDisplayUtils.displayImage(photos.get(0), contentIcon1, photoSize);
                    ImageDisplayUtils.displayImage(photos.get(1), contentIcon2, photoSize);
                    ImageDisplayUtils.displayImage(photos.get(2), contentIcon3, photoSize);
                    contentIcon2.setVisibility(View.VISIBLE);
                    contentIcon3.setVisibility(View.VISIBLE);
                    break;
            }
            picContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_topic_pic:
            case R.id.item_topic_pub_nickname:
                // A click before any bind, or on a topic without a publisher, does nothing.
                if (topic != null && topic.getPubUser() != null) {
                    SpaceActivity.start(activity, topic.getPubUser().getObjectId());
                }
                break;
            case R.id.topic_group:
                if (topic != null) {
                    // An analytics event is recorded only after the group page has been started.
                    TopicGroupDetailActivity.start(activity, topic.getTopicGroup());
                    AnalyticsUtil.trackEventProperty("进入圈子", "来源", "推荐");
                }
                break;
        }
    }
}
