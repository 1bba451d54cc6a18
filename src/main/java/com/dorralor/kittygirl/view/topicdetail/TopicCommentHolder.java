/*
 * Shows one reply to a topic as a list row: it inflates a data-bound layout once, then each
 * updateView fills in the author, date, reply text and a preview of the topic replied to.
 * Anonymous replies hide the author behind a fixed mask and name, and the preview changes with the
 * topic's class. Clicks reach onClick, which opens the author's space or the topic's group, using
 * whatever reply is bound at that moment.
 */
package com.dorralor.kittygirl.view.topicdetail;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import cn.brarelix.mmbeauty.R;
import cn.brarelix.mmbeauty.binding.TopicReplyMessageBinding;

import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.view.SpaceActivity;
import com.dorralor.kittygirl.view.TopicGroupDetailActivity;

import fast.library.holder.BaseHolder;
import fast.library.util.AppUtil;
import fast.library.util.DateUtil;

public class TopicCommentHolder extends BaseHolder<TopicComment> implements View.OnClickListener {
    Activity activity;

    public TopicCommentHolder(Activity context) {
        this.activity = context;
    }

    private TopicReplyMessageBinding binding;
    @Override
    protected View createView() {
        // Inflated with no parent and not attached, so the hosting list adds the row itself; click
        // listeners are set here once because these views outlive any single bound reply.
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppUtil.getContext()), R.layout.item_topic_reply_message, null, false);
        binding.iconView.setOnClickListener(this);
        binding.anonymousView.setOnClickListener(this);
        binding.groupView.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void updateView() {
        TopicComment topicComment = getData();
        if (topicComment.isAnonymous()) {
            binding.iconView.setImageResource(R.drawable.mask);
            binding.nickView.setText(R.string.anonymous);
        } else {
            MyUser user = topicComment.getPubUser();
            ImageLoader.loadAvatar(binding.iconView,user.getPortrait(),true);
            binding.nickView.setText(user.getNickName());
        }
        binding.timeView.setText(DateUtil.formatMonthDay(topicComment.getCreatedAt()));
        Topic topic = topicComment.getTopic();
        // With no topic, the preview views keep whatever visibility and text they last had.
        if (topic != null) {
            if(topic.getTopicClass() == Topic.TopicClass.ANONYMOUS.getValue()){
                binding.topicView.setVisibility(View.GONE);
                binding.anonymousView.setVisibility(View.VISIBLE);
                binding.groupNameView.setText(R.string.anonymous_speak);
            }else  if(topic.getTopicClass() == Topic.TopicClass.PHOTOSHOW.getValue()){
                binding.topicView.setVisibility(View.VISIBLE);
                binding.anonymousView.setVisibility(View.GONE);
                binding.topicTextView.setText("[照片]");
                binding.groupNameView.setText(R.string.photoWall);
            }else{
                binding.topicView.setVisibility(View.VISIBLE);
                binding.anonymousView.setVisibility(View.GONE);
                binding.topicTextView.setText(topic.getTitle() + " " + topic.getContent());
                binding.groupNameView.setText(topic.getTopicGroupName());
            }
        }
        binding.contentView.setText(topicComment.getContent());
    }

    @Override
    public void onClick(View v) {
        try {
            // Anonymous replies never open a space, and only topics of the normal class open their
            // group. Any exception, such as a reply with no topic, is caught and printed, so the
            // click does nothing.
            switch (v.getId()) {
                case R.id.item_topic_reply_icon:
                    if(!getData().isAnonymous())
                        SpaceActivity.start(activity,getData().getPubUser().getObjectId());
                    break;
                case R.id.group:
                    if (getData().getTopic().getTopicClass() == Topic.TopicClass.NORMAL.getValue())
                        TopicGroupDetailActivity.start(activity, getData().getTopic().getTopicGroup());
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
