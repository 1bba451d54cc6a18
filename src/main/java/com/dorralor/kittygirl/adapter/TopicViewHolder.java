/*
 * Fills a topic row with the publisher's avatar and nickname, the relative publish time, the
 * content, an optional title, the comment count and up to three thumbnails. Unlike
 * TopicPhotoViewHolder, it has no group link and always requests thumbnails at a fixed 96dp. bind
 * keeps the topic so that a click on the avatar or nickname can open the publisher's space in the
 * activity passed to create.
 */
package com.dorralor.kittygirl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.ImageDisplayUtils;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.view.SpaceActivity;
import fast.library.util.AppUtil;
import fast.library.util.DateUtil;
import fast.library.util.StringUtil;

import java.util.List;

public class TopicViewHolder extends BaseViewHolder<Topic> implements View.OnClickListener {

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
    private TextView time;
    private TextView commentNum;
    private TextView content;
    private TextView title;


    private TopicViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        pic = (ImageView) itemView.findViewById(R.id.item_topic_pic);
        picContainer = itemView.findViewById(R.id.item_topiclist_pic);
        contentIcon1 = (ImageView) itemView.findViewById(R.id.item_topic_content_icon1);
        contentIcon2 = (ImageView) itemView.findViewById(R.id.item_topic_content_icon2);
        contentIcon3 = (ImageView) itemView.findViewById(R.id.item_topic_content_icon3);
        nickname = (TextView) itemView.findViewById(R.id.item_topic_pub_nickname);
        time = (TextView) itemView.findViewById(R.id.item_topic_time);
        commentNum = (TextView) itemView.findViewById(R.id.item_topic_comment_num);
        content = (TextView) itemView.findViewById(R.id.item_topic_content);
        title = (TextView) itemView.findViewById(R.id.item_topic_title);

        pic.setOnClickListener(this);
        nickname.setOnClickListener(this);
    }

    public static TopicViewHolder create(ViewGroup parent, Activity activity) {
        // Inflates item_topic_todo; the view ids looked up in the constructor must exist in that
        // layout.
        return new TopicViewHolder(AppUtil.inflateView(R.layout.item_topic_todo, parent), activity);
    }

    @Override
    public void bind(Topic data, int position) {
        this.topic = data;
        // picture
        List<String> photos = data.getPhotos();

        MyUser pubUser = data.getPubUser();
        // With no publisher, the default avatar and no nickname show, not a reused row's.
        if(pubUser != null) {
            ImageLoader.loadAvatar(pic, pubUser.getPortrait(), true);
            nickname.setText(data.getPubUser().getNickName());
        } else {
            ImageLoader.loadAvatar(pic, null, true);
            nickname.setText("");
        }

        // The publish time is shown relative to now by DateUtil, not as an absolute date.
        time.setText(DateUtil.formatRelativeTime(data.getPubtime()));
        content.setText(data.getContent());

        // Visibility is set in both branches because a recycled row may still have the title
        // hidden from an earlier topic.
        if(StringUtil.isBlank(data.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(data.getTitle());
        }

        // Concatenation turns the count into text; a number passed straight to setText would be
        // read as a string resource id.
        commentNum.setText("" + data.getCommentNum());
        // An empty or null list hides the whole grid; the else branch makes it visible again for
        // recycled rows.
        if(photos == null || photos.size() <= 0) {
            picContainer.setVisibility(View.GONE);
        } else {
            int size = photos.size();
            // For example, 1 photo loads the first view and hides the other two as INVISIBLE,
            // which keeps their space. With 4 or more photos only the first three appear. Each
            // call converts 96dp to px again.
            switch (size) {
                case 1:
                    ImageDisplayUtils.displayImage(photos.get(0), contentIcon1, AppUtil.dpToPx(96));
                    contentIcon2.setVisibility(View.INVISIBLE);
                    contentIcon3.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    ImageDisplayUtils.displayImage(photos.get(0), contentIcon1, AppUtil.dpToPx(96));
                    ImageDisplayUtils.displayImage(photos.get(1), contentIcon2, AppUtil.dpToPx(96));
                    contentIcon2.setVisibility(View.VISIBLE);
                    contentIcon3.setVisibility(View.INVISIBLE);
                    break;
                default:
                    ImageDisplayUtils.displayImage(photos.get(0), contentIcon1, AppUtil.dpToPx(96));
                    ImageDisplayUtils.displayImage(photos.get(1), contentIcon2, AppUtil.dpToPx(96));
                    ImageDisplayUtils.displayImage(photos.get(2), contentIcon3, AppUtil.dpToPx(96));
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
                if(topic != null && topic.getPubUser() != null) {
                    SpaceActivity.start(activity, topic.getPubUser().getObjectId());
                }
                break;
        }
    }
}
