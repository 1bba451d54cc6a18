package com.dorralor.kittygirl.view.topicdetail;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.view.SpaceActivity;
import com.dorralor.kittygirl.view.TodoTopicDetailActivity;
import com.dorralor.kittygirl.view.widget.EmoticonsTextView;

import java.util.Date;
import java.util.List;

import fast.library.holder.BaseHolder;
import fast.library.util.AppUtil;
import fast.library.util.DateUtil;
import fast.library.util.Logger;
import fast.library.util.StringUtil;

/**
 * 评论适配器
 *
 */
public class TopicReplyAdapter extends BaseHolder<TopicComment> implements
		View.OnClickListener {

	private TextView nicknameView;
	private TextView timeView;
	private TextView contentView;
	private LinearLayout repliesLayout;
	private ImageView avatarView;
	TodoTopicDetailActivity activity;

	public TopicReplyAdapter(TodoTopicDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected View createView() {
		View view = AppUtil.inflateLayout(R.layout.item_topic_reply);
		avatarView = (ImageView) view.findViewById(
				R.id.item_topic_reply_icon);
		nicknameView = (TextView) view.findViewById(
				R.id.item_topic_reply_nickname);
		timeView = (TextView) view.findViewById(
				R.id.item_topic_reply_time);
		contentView = (TextView) view.findViewById(
				R.id.item_topic_reply_content);
		repliesLayout = (LinearLayout) view.findViewById(
				R.id.item_topic_reply_replys);

		View replyBtn = view.findViewById(R.id.item_topic_reply_reply);
		replyBtn.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		return view;
	}

	@Override
	public void updateView() {
		// Needs a non-null creation date; a null one throws here.
		TopicComment comment = getData();
		MyUser user = comment.getPubUser();
		// A null publishing user gets the loader's default avatar and the fixed label.
		if (user != null) {
			ImageLoader
					.loadAvatar(avatarView, user.getPortrait(), true);
			nicknameView.setText(user.getNickName());
		} else {
			ImageLoader
			.loadAvatar(avatarView, null, true);
			nicknameView.setText("已举报");
		}
		timeView.setText(DateUtil.formatRelativeTime(comment.getCreatedAt().getTime()));
		contentView.setText(comment.getContent());
		List<TopicComment> replies = comment.getComments();
		// Both a null list and an empty list hide the replies area.
		if (replies != null && !replies.isEmpty()) {
			// Cleared before refilling so a reused holder does not keep the earlier comment's
			// replies.
			repliesLayout.removeAllViews();
			for (TopicComment reply : replies) {
				// No null check here, so every entry must be non-null or createCommentView throws.
				repliesLayout.addView(createCommentView(reply));
			}
			repliesLayout.setVisibility(View.VISIBLE);
		} else {
			repliesLayout.setVisibility(View.GONE);
		}
	}

	private View createCommentView(TopicComment reply) {
		MyUser commenter = reply.getPubUser();
		Logger.info(className, ">>> getCommentView  pubUser >>>>"
				+ commenter);
		String nickname = "";
		// A null commenter leaves the name empty, which buildCommentText replaces with the default
		// name.
		if (commenter != null) {
			nickname = commenter.getNickName();
		}
		EmoticonsTextView commentView = new EmoticonsTextView(
				AppUtil.getContext());
		commentView.setTextColor(AppUtil.getColorById(R.color.color_5e6773));
		commentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		Date commentAt = reply.getCreatedAt();
		final CharSequence spannedContent = buildCommentText(nickname,
				reply.getContent(), commentAt);

		commentView.setText(spannedContent);
		commentView.setId(R.id.replay_comments_comment);
		return commentView;
	}

	/**
	 * 构造评论内容
	 *
	 * @return 评论内容
	 */
	private CharSequence buildCommentText(String nickname, String content,
			Date createdAt) {
		// Worked example: a blank nickname becomes "匿名", length 2, and content "ok" gives "匿名：ok",
		// length 5. The color spans 0 to 3, the time size span starts at 5, and the creation date
		// must not be null.
		String name = StringUtil.isBlank(nickname) ? "匿名" : nickname;
		final String nicknameAndContent = name + "：" + content;
		final String timeString = " \u202d "
				+ DateUtil.formatMonthDayTime(createdAt.getTime()) + "\u202c";
		final String spannedContent = nicknameAndContent + timeString;

		SpannableStringBuilder builder = new SpannableStringBuilder(
				spannedContent);
		final int nicknameLength = name.length();
		final int nicknameAndContentLength = nicknameAndContent.length();
		final int spannedContentLength = spannedContent.length();
		final int fontColor = AppUtil.getColorById(R.color.blue_space);
		final int fontSize = 10;

		builder.setSpan(new ForegroundColorSpan(fontColor), 0, nicknameLength + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		builder.setSpan(new AbsoluteSizeSpan(fontSize, true),
				nicknameAndContentLength, spannedContentLength,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		return builder;
	}

	public void onCommentSelected(TopicComment replyData) {
		
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.item_topic_reply_icon:
				// A null publishing user throws here; the catch below only prints it, so the tap
				// does nothing.
				SpaceActivity.start(activity, getData().getPubUser()
						.getObjectId());
				break;
			case R.id.item_topic_reply_reply:
				// Hands the current comment and this holder to the activity, which decides how the
				// reply is targeted.
				activity.setReplyTarget(getData(), this);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
