/*
 * Binds one photo topic to a card: the publisher's avatar and nickname, tags, text, the first
 * photo at nearly full screen width, and like and comment counts. Clicks on the avatar or nickname
 * open the publisher's space. Like, share and comment act on the topic stored by bind. Every click
 * runs inside one try, so a failing click is printed and ignored.
 */
package com.dorralor.kittygirl.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.brarelix.mmbeauty.R;
import cn.brarelix.mmbeauty.binding.PhotoShowItemBinding;

import com.bumptech.glide.Glide;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.helper.ShareUtils;
import com.dorralor.kittygirl.view.SpaceActivity;
import com.dorralor.kittygirl.view.TopicDetailActivity;

import fast.library.fragment.BaseFragment;
import fast.library.util.AppUtil;
import fast.library.util.CollectionUtil;
import fast.library.util.StringUtil;

import java.util.List;

public class PhotoShowViewHolder extends BaseViewHolder<Topic> implements View.OnClickListener {
    Topic topic;
    PhotoShowItemBinding binding;
    BaseFragment fragment;
    /**
     * Screen width less 20dp, fixed at construction; at 1080px and 3px per dp it is 1080 - 60 =
     * 1020 pixels.
     */
    private int imageWidth;

    protected PhotoShowViewHolder(View itemView, BaseFragment fragment) {
        super(itemView);
        binding = android.databinding.DataBindingUtil.bind(itemView);
        binding.itemTopicPic.setOnClickListener(this);
        binding.itemTopicPubNickname.setOnClickListener(this);

        binding.likePanel.setOnClickListener(this);
        binding.sharePanel.setOnClickListener(this);
        binding.commentPanel.setOnClickListener(this);
        this.fragment = fragment;
        binding = android.databinding.DataBindingUtil.bind(itemView);
        imageWidth = AppUtil.getScreenWidth() - AppUtil.dpToPx(20);
    }

    public static PhotoShowViewHolder create(ViewGroup parent, BaseFragment fragment) {
        return new PhotoShowViewHolder(AppUtil.inflateView(R.layout.item_photo_show, parent), fragment);
    }

    @Override
    public void bind(Topic data, int position) {
        MyUser pubUser = data.getPubUser();
        topic = data;
        if (pubUser != null) {
            ImageLoader.loadAvatar(binding.itemTopicPic, pubUser.getPortrait(), true);
            binding.itemTopicPubNickname.setText(pubUser.getNickName());
        }

        binding.commentNum.setText(data.getCommentNum() + "");
        binding.likeNum.setText(AppUtil.getFormattedString(R.string.like_count, data.getLikeNum()));


        //显示是否已赞
        List<MyUser> likers = data.getLiker();
        // Selection tracks whether the current user is among the likers; the like click reads it
        // back to choose between removing and adding.
        if (likers != null && likers.contains(UserApi.getCurrentUser())) {
            binding.like.setSelected(true);
        } else {
            binding.like.setSelected(false);
        }

        //额外显示 tag
        List<String> tag = data.getTags();
        if (!CollectionUtil.isEmpty(tag)) {
            // The text is cleared first because a recycled card would otherwise keep the previous
            // topic's tags; each tag is followed by two spaces, so tags a and b show as "a  b  ".
            binding.tag.setText("");
            for (String string : tag) {
                binding.tag.append(string + "  ");
            }
            binding.tag.setVisibility(View.VISIBLE);
        } else {
            binding.tag.setVisibility(View.GONE);
        }

        // Content that StringUtil.isBlank accepts hides the view; other content makes it visible
        // again, which a recycled card needs after it was hidden.
        if (StringUtil.isBlank(data.getContent())) {
            binding.itemTopicContent.setVisibility(View.GONE);
        } else {
            binding.itemTopicContent.setVisibility(View.VISIBLE);
            binding.itemTopicContent.setText(data.getContent());
        }

        //显示图片
        List<String> photos = data.getPhotos();
        if (photos != null && photos.size() > 0) {
            // Only the first photo is loaded, sized to imageWidth, as a bitmap with animation
            // turned off; the load result goes to an ImageLoadListener built on this holder.
            Glide.with(AppUtil.getContext())
                    .load(ImageUrlBuilder.buildUrl(photos.get(0), imageWidth))
                    .asBitmap()
                    .listener(new ImageLoadListener(this))
                    .dontAnimate()
                    .into(binding.photo);
        } else {
            // With no photos the card shows default_pic, replacing any image set by an earlier
            // bind.
            binding.photo.setImageResource(R.drawable.default_pic);
        }
    }


    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.item_topic_pic:
                case R.id.item_topic_pub_nickname:
                    // A topic without a publisher throws here; the catch below prints the
                    // exception and the click does nothing.
                    SpaceActivity.start(fragment.getActivity(), topic.getPubUser().getObjectId());
                    break;
                case R.id.like_panel:
                    if (binding.like.isSelected()) {
                        topic.delLikeInbackground(UserApi.getCurrentUser());
                    } else {
                        topic.addLikeInbackground(UserApi.getCurrentUser());
                    }
                    // The selection is flipped right after the background call, and the count is
                    // read back from the topic, not computed here.
                    binding.like.setSelected(!binding.like.isSelected());
                    binding.likeNum.setText(AppUtil.getFormattedString(R.string.like_count, topic.getLikeNum()));
                    break;
                case R.id.share_panel:
                    ShareUtils.shareTopic(topic, fragment.getActivity());
                    break;
                case R.id.comment_panel:
                    // Flag 20 here, where the anonymous rows pass 10.
                    TopicDetailActivity.startWithFlag(fragment, topic, 20);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
