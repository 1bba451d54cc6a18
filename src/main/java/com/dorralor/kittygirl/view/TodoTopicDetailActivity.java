package com.dorralor.kittygirl.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.ContentType;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.data.TopicGroup;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.view.topicdetail.TopicReplyAdapter;
import com.dorralor.kittygirl.view.widget.ChatInputBox;
import com.dorralor.kittygirl.view.widget.IconTextView;
import com.dorralor.kittygirl.view.widget.NavigationBar;
import fast.library.util.AppUtil;
import fast.library.util.DateUtil;
import fast.library.util.MimeType;
import fast.library.util.StringUtil;
import fast.library.util.ViewUtil;

import java.util.List;

/**
 * 
 * *todoList
 * 
 * 发布的topic状态
 * 
 */
public class TodoTopicDetailActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback<TopicComment> {

	/**
	 * Page number passed to findTopicCommentsAsync; it starts at 0 for the first request.
	 */
	int commentPage = 0;

	/** 用来传递topic信息 */
	private static Topic pendingTopic;

	private View likeView;
	private IconTextView titleView;
	/** 评论-赞相关 */
	private TextView likeCountView;

	/** 主题相关 */
	private ImageView portraitView;
	private TextView nickView;
	private TextView timeView;
	private TextView themeView;
	private TextView contentView;
	private TextView replyCountView;
	private LinearLayout picLayout;
	/**
	 * onSuccess returns early while this is null, so a comment sent before it is set only shows
	 * the toast.
	 */
	TodoTopicCommentAdapter commentAdapter;
	ListView listView;
	private boolean commentSent;
	View footView;
	TextView footText;
	WebView contentWebView;

	/** 评论回复相关 */
	ChatInputBox chatInputBox;
	boolean replyMode = false;// 是否是回复评论
	TopicComment replyComment;// 当前回复的评论
	TopicReplyAdapter replyListener;// 回复评论listener
	Topic topic;

	/**
	 * Builds a detached ImageView of the given pixel width and wrapped height, with a 12dp bottom
	 * margin, and starts loading the photo URL into it. It uses the application context, so it
	 * needs no activity.
	 */
	public static View createPicView(String photo, int width, int placeholderRes) {
		ImageView pic = new ImageView(AppUtil.getContext());

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, AppUtil.dpToPx(12));
		pic.setLayoutParams(layoutParams);
		ImageLoader.loadImage(pic, photo);
		return pic;
	}

	public static void start(Activity activity, Topic topic) {
		if (topic != null) {
			// The topic is handed over through this static field, and its id through the Intent
			// for a recreated screen. onCreate reads it and onDestroy clears it. A null topic
			// starts nothing.
			pendingTopic = topic;
			Intent intent = new Intent(activity, TodoTopicDetailActivity.class);
			intent.putExtra("objectId", topic.getObjectId());
			activity.startActivity(intent);
		}
	}

	private String objectId;

	private void loadTopic() {
		if (topic == null) {
			objectId = getIntent().getStringExtra("objectId");
			DialogUtils.showProgressDialog(null, getSupportFragmentManager());
			CloudApi.findTopicAsync(objectId, new TodoTopicLoadListener(this));
		} else {
			bindTopic();
			loadComments();
		}
	}

	/**
	 * Must run after the view lookups in onCreate, because these fields are null until then.
	 */
	private void bindListeners() {
		themeView.setOnClickListener(this);
		portraitView.setOnClickListener(this);
		nickView.setOnClickListener(this);
		chatInputBox.setListener(new ChatInputListener(this));
	}

	/**
	 * topic must be non-null. Author, time and group views are left untouched when the topic lacks
	 * those values, and a blank title hides the title view.
	 */
	final void bindTopic() {
		// 作者信息
		MyUser user = topic.getPubUser();
		if (user != null) {
			ImageLoader.loadAvatarWithRadius(portraitView, user.getPortrait(),
					false, AppUtil.dpToPx(3));
			nickView.setText(user.getNickName());
		}

		// 创建时间格式化
		if (topic.getCreatedAt() != null) {
			timeView.setText(DateUtil.formatRelativeTime(topic.getCreatedAt()
					.getTime()));
		}

		if (StringUtil.isBlank(topic.getTitle())) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(topic.getTitle());
		}

		replyCountView.setText(topic.getCommentNum() + "");
		likeCountView.setText(topic.getLikeNum() + "");

		// 主题
		TopicGroup theme = topic.getTopicGroup();
		if (theme != null) {
			themeView.setText(theme.getName());
		}

		// HTML content is loaded as a string with no base URL. URL and TEXTIMG content both load
		// the topic's content URL. Any other value, null included, shows plain text plus photos.
		String contentType = topic.getContentType();
		if (ContentType.HTML.equals(contentType)) {// 富文本
			setupWebView();
			contentWebView.loadDataWithBaseURL(null, topic.getContent(), MimeType.HTML.getType(), "utf-8", null);
		} else if (ContentType.URL.equals(contentType)) { // 外链
			setupWebView();
			contentWebView.loadUrl(topic.getContentUrl());
		} else if (ContentType.TEXTIMG.equals(contentType)) {// 文图
			setupWebView();
			contentWebView.loadUrl(topic.getContentUrl());
		} else {// 纯文本
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(topic.getContent());
			List<String> photos = topic.getPhotos();
			if (photos != null && photos.size() > 0) {
				picLayout.setVisibility(View.VISIBLE);
				// Each picture spans the screen less 24dp. For example, if 24dp is 72px on a
				// 1080px screen, each picture is 1008px wide, and that width also goes to the URL
				// builder.
				int picWidth = AppUtil.getScreenWidth() - AppUtil.dpToPx(24);
				int placeholderRes = R.drawable.default_pic;
				for (String photo : photos) {
					picLayout.addView(createPicView(
							ImageUrlBuilder.buildUrl(photo, picWidth),
							picWidth, placeholderRes));
				}
			}
		}
	}

	/**
	 * Shows and configures the web view; each caller loads content right after this, so the setup
	 * has to come first.
	 */
	private void setupWebView() {
		contentWebView.setVisibility(View.VISIBLE);
		ViewUtil.configureWebView(contentWebView);
		contentWebView.setWebViewClient(new TodoTopicWebViewClient(this));
	}

	/**
	 * Requests page commentPage of PAGE_SIZE comments. topic must already be set.
	 */
	final void loadComments() {
		CloudApi.findTopicCommentsAsync(topic, commentPage,
				TodoTopicCommentAdapter.PAGE_SIZE, new TodoTopicCommentsListener(
						this));
	}

	@Override
	public void onSuccess(TopicComment comment, int code) {
		AppUtil.showToast("发送成功");
		commentSent = true;
		// Sent before the first comment page arrived: there is no list to add it to yet.
		if (commentAdapter == null) {
			return;
		}

		// A reply goes to the reply adapter chosen in setReplyTarget. A top-level comment goes to
		// the head of the list, and the footer prompt is taken away once a comment is shown.
		if (replyMode) {
			if (replyListener != null) {
				replyListener.onCommentSelected(comment);
			}
		} else {
			commentAdapter.addItem(comment, 0);
			if (listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footView);
			}
		}

		commentAdapter.notifyDataSetChanged();
	}

	/**
	 * Switches the chat box into reply mode for one comment: the hint becomes the reply label plus
	 * the commenter's name, and the keyboard opens. The back handling in onKeyDown turns the mode
	 * off.
	 */
	public void setReplyTarget(TopicComment comment,
			TopicReplyAdapter topicReplyAdapter) {
		this.replyMode = true;
		this.replyComment = comment;
		this.replyListener = topicReplyAdapter;

		chatInputBox.setInputEtHint(AppUtil.getStringById(R.string.reply)
				+ comment.getPubUserName());
		chatInputBox.openKeyBoard();
	}

	/**
	 * Code 377 alone maps to the login prompt. Every other failure shows the generic retry
	 * message.
	 */
	@Override
	public void onFailure(Exception e, int code) {
		String message;
		if (code == 377) {
			message = "请登录";
		} else {
			message = "服务无应答,请稍后再试~";
		}

		AppUtil.showToast(message);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case Constants.REQUESTCODE_OPEN_SELECTPIC:
			// 选照片结果返回仍由chatbox控制
			chatInputBox.onSelectPicBack();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_topic_pic:
		case R.id.type_item_common_head_nick:// 去空间
			if (topic.getPubUser() != null) {
				SpaceActivity.start(this, topic.getPubUser().getObjectId());
			}
			break;
		case R.id.item_todo:
			if (topic.getTodolist() != null) {
				TodoDetailActivity.start(this, topic.getTodolist()
						.getObjectId());
			}
			break;
		// The view's selected flag stands for "liked", so a click on a selected view removes the
		// like and otherwise adds one. The count shown is whatever topic reports right after the
		// call, and the selection is flipped afterwards.
		case R.id.topic_detail_like:
			if (v.isSelected()) {
				topic.delLikeInbackground(UserApi.getCurrentUser());
			} else {
				topic.addLikeInbackground(UserApi.getCurrentUser());
			}
			likeCountView.setText(topic.getLikeNum() + "");

			likeView.setSelected(!v.isSelected());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_topic_detail_todo);
		// pendingTopic is not cleared here but in onDestroy. When it is null, loadTopic fetches
		// the topic by id.
		topic = pendingTopic;
		NavigationBar bar = (NavigationBar) findViewById(R.id.navigation);
		bar.setBackListener(new TodoTopicBackListener(this));

		chatInputBox = (ChatInputBox) findViewById(R.id.chat);
		chatInputBox.setActivity(this);
		chatInputBox.hidenAddViewBtn();
		chatInputBox.setInputEtHintTextColor(Color.parseColor("#c8cfd6"));
		chatInputBox.setInputEtHint("发布评论");

		listView = (ListView) findViewById(R.id.listview);
		// The header is inflated on its own and added to the list, so the topic views scroll
		// together with the comments.
		View headerView = AppUtil
				.inflateLayout(R.layout.item_todo_topic_detail_header);

		portraitView = (ImageView) headerView.findViewById(R.id.item_topic_pic);
		nickView = (TextView) headerView
				.findViewById(R.id.type_item_common_head_nick);
		timeView = (TextView) headerView
				.findViewById(R.id.type_item_common_head_time);
		themeView = (TextView) headerView
				.findViewById(R.id.item_topicdetail_themename);

		titleView = (IconTextView) headerView
				.findViewById(R.id.item_topicdetail_title);
		contentView = (TextView) headerView
				.findViewById(R.id.item_topicdetail_content);
		contentWebView = (WebView) headerView
				.findViewById(R.id.item_topicdetail_content_webview);
		likeCountView = (TextView) headerView
				.findViewById(R.id.item_topic_like_count);
		replyCountView = (TextView) headerView
				.findViewById(R.id.item_topic_reply_count);
		picLayout = (LinearLayout) headerView
				.findViewById(R.id.item_topiclist_pic);
		likeView = headerView.findViewById(R.id.topic_detail_like);

		headerView.findViewById(R.id.item_todo).setOnClickListener(this);
		likeView.setOnClickListener(this);

		bindListeners();
		listView.addHeaderView(headerView);

		footView = AppUtil.inflateLayout(R.layout.item_footview);
		footText = (TextView) footView.findViewById(R.id.item_footview_text);
		footText.setText("留下妳的足记");
		// This prompt stays until the first top-level comment sent from this screen arrives in
		// onSuccess.
		listView.addFooterView(footView);

		// Runs last, because both branches of loadTopic need the views and listeners set up above.
		loadTopic();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		pendingTopic = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first leaves reply mode and restores the default hint, and next closes the chat
		// box's extra window. Only when neither applies does the screen handle back normally.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (replyMode) {
				replyMode = false;
				chatInputBox
						.setInputEtHint(AppUtil.getStringById(R.string.reply_hint));
				return true;
			}
			if (chatInputBox.isBoardWindowShow()) {
				chatInputBox.closeBoardWindow();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
