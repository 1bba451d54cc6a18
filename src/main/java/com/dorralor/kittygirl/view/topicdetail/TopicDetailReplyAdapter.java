/*
 * Shows one top-level comment in the topic detail list: author avatar and name, relative time,
 * content, and its nested replies as styled lines under a divider. The authorType given to the
 * constructor applies to the whole adapter; the value 10 hides every author, in the row and in the
 * replies, behind the anonymous string and the mask image. Avatar taps open the author's space
 * unless the row is anonymous. Reply taps pass this comment and holder to
 * TopicDetailActivity.setReplyTarget. updateView and onClick catch any exception and only print
 * it.
 */
package com.dorralor.kittygirl.view.topicdetail;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.view.SpaceActivity;
import com.dorralor.kittygirl.view.TopicDetailActivity;
import com.dorralor.kittygirl.view.widget.EmoticonsTextView;

import java.util.Date;
import java.util.List;

import fast.library.holder.BaseHolder;
import fast.library.util.AppUtil;
import fast.library.util.CollectionUtil;
import fast.library.util.DateUtil;
import fast.library.util.Logger;
import fast.library.util.StringUtil;

/**
 * 评论适配器
 *
 */
public class TopicDetailReplyAdapter extends BaseHolder<TopicComment> implements
		View.OnClickListener {
	private TextView nicknameView;
	private TextView timeView;
	private TextView contentView;
	private LinearLayout repliesLayout;
	private ImageView avatarView;
	TopicDetailActivity activity;
	/**
	 * Fixed for the adapter's lifetime, so every row it binds shares the same anonymity setting.
	 */
	int authorType;

	public TopicDetailReplyAdapter(TopicDetailActivity activity, int authorType) {
		super();
		this.activity = activity;
		this.authorType = authorType;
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
		try {
			TopicComment comment = getData();
			MyUser user = comment.getPubUser();
			// authorType 10: anonymous author
			if(this.authorType == 10){
				this.nicknameView.setText(R.string.anonymous);
				// Checked before the user, so an anonymous row never shows the real portrait or
				// name even when a publishing user is present.
				this.avatarView.setImageResource(R.drawable.mask);
			} else if (user != null) {
				ImageLoader
						.loadAvatar(avatarView, user.getPortrait(), true);
				nicknameView.setText(user.getNickName());
			} else {
				// A missing publishing user gets the loader's default avatar and the fixed label
				// shown below.
				ImageLoader
				.loadAvatar(avatarView, null, true);
				nicknameView.setText("已举报");
			}
			
			// The top-level time comes from getPubtime, while reply lines use getCreatedAt.
			timeView.setText(DateUtil.formatRelativeTime(comment.getPubtime()));
			contentView.setText(comment.getContent());
			List<TopicComment> replies = comment.getComments();
			if (! CollectionUtil.isEmpty(replies)) {
				// Cleared first because a reused holder would otherwise keep the previous
				// comment's replies and stack a second divider.
				repliesLayout.removeAllViews();
				repliesLayout.addView(createDividerView());
				for (TopicComment reply : replies) {
					// Null entries are skipped, but the divider is still added, so a list made
					// only of nulls shows just the divider.
					if(reply != null){
						repliesLayout.addView(createCommentView(reply));
					}	
				}
				repliesLayout.setVisibility(View.VISIBLE);
			} else {
				repliesLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
	}
	
	View createDividerView() {		
		View view = new View(AppUtil.getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1);
		int margin = AppUtil.dpToPx(12);
		params.setMargins(0, margin, 0, margin);
		view.setLayoutParams(params);
		view.setBackgroundResource(R.color.color_cecece);
		return view;
	}

	private View createCommentView(TopicComment reply) {
		MyUser commenter = reply.getPubUser();
		Logger.info(className, ">>> getCommentView  pubUser >>>>"
				+ commenter);
		String nickname = "";
		// An anonymous adapter overrides the name. A null commenter leaves it empty, which
		// buildCommentText turns into the default name.
		if (this.authorType == 10) {
			nickname = AppUtil.getStringById(R.string.anonymous);
		} else if (commenter != null) {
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
		// Every reply line gets the same id, so the lines cannot be told apart by id.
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
		// Worked example: name "Ann" and content "hi" give "Ann：hi", length 6. The color span
		// covers 0 to 4, which is the name plus the full-width colon. The 10dp size span runs from
		// 6 to the end, covering only the time part.
		String name = StringUtil.isBlank(nickname) ? "匿名" : nickname;
		final String nicknameAndContent = name + "：" + content;
		// Wraps the date in left-to-right override and pop-directional-formatting marks so it
		// keeps its order inside right-to-left text. createdAt must not be null, or this line
		// throws.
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

		// The end index is the name length plus one, so the colon is colored along with the name.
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
				// An anonymous row (authorType 10) opens no space. A null publishing user throws here
				// and is only printed, so tapping that avatar does nothing.
				if (authorType != 10) {
					SpaceActivity.start(activity, getData().getPubUser()
							.getObjectId());
				}
				break;
			case R.id.item_topic_reply_reply:
				// Passes this holder along with its comment so the activity can reach the row that
				// asked for the reply.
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
