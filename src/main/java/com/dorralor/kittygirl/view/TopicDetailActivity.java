/*
 * Shows a topic's detail page through data binding: a header chosen by the KEY_FLAG extra, a
 * comment list with a footer prompt, and a chat box for comments and replies. A topic handed over
 * by start or startWithFlag is taken from the static pendingTopic. startById passes only an id, so
 * the topic is fetched. onCreate binds the layout, adds the header in handleIntent and the footer
 * in setupBar, and then calls loadTopic to fill them. sendMsg publishes with this class as the
 * callback, so results land in onSuccess and onFailure.
 */
package com.dorralor.kittygirl.view;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.brarelix.mmbeauty.binding.TopicDetailBinding;
import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.Topic.TopicClass;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.view.topicdetail.TopicDetailHolder;
import com.dorralor.kittygirl.view.topicdetail.TopicDetailReplyAdapter;
import com.dorralor.kittygirl.view.widget.ChatInputBox.ChatInputBoxListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import fast.library.analytics.AnalyticsUtil;
import fast.library.fragment.BaseFragment;
import fast.library.util.AppUtil;
import fast.library.util.Logger;

public class TopicDetailActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback<TopicComment>,
		ChatInputBoxListener {

	/**
	 * Page number passed to findTopicCommentsAsync; it starts at 0.
	 */
	int commentPage = 0;

	/** 用来传递topic信息 */
	private static Topic pendingTopic;

	TopicDetailReplyAdapter replyCallback;

	TopicDetailCommentAdapter commentAdapter;
	View footView;
	TextView footText;

	private String objectId;
	Topic topic;
	private boolean replySent;

	/** 评论回复相关 */
	public boolean replyMode = false; // 是否是回复评论
	private TopicComment replyComment;// 当前回复的评论

	/**
	 * Maps the topic class to a header flag: anonymous gives 10, photo show gives 20, and anything
	 * else gives 1. The same flag also serves as the request code for startActivityForResult.
	 */
	public static <T> void start(T activity, Topic topic) {
		int flagId = 1;
		if (topic.getTopicClass() == TopicClass.ANONYMOUS.getValue())
			flagId = 10;
		else if (topic.getTopicClass() == TopicClass.PHOTOSHOW.getValue())
			flagId = 20;
		startWithFlag(activity, topic, flagId);
	}

	/**
	 * Only an Activity or a BaseFragment can launch the screen. Any other caller type leaves
	 * pendingTopic set but starts nothing.
	 */
	public static <T> void startWithFlag(T activity, Topic topic, int flagId) {
		if (topic != null) {
			pendingTopic = topic;
			Intent intent = new Intent(AppUtil.getContext(),
					TopicDetailActivity.class);
			intent.putExtra("KEY_FLAG", flagId);
			intent.putExtra("objectId", topic.getObjectId());
			if (activity instanceof Activity) {
				((Activity) activity).startActivityForResult(intent, flagId);
			} else if (activity instanceof BaseFragment) {
				((BaseFragment) activity).startActivityForResult(intent, flagId);
			}
		}
	}

	/**
	 * Sets no pendingTopic and sends flag 0, for which handleIntent builds the full header but
	 * hides it.
	 */
	public static <T> void startById(T activity, String topicId) {
		if (topicId != null) {
			Intent intent = new Intent(AppUtil.getContext(),
					TopicDetailActivity.class);
			intent.putExtra("objectId", topicId);
			intent.putExtra("KEY_FLAG", 0);
			if (activity instanceof Activity) {
				((Activity) activity)
						.startActivityForResult(intent, 0);
			} else if (activity instanceof BaseFragment) {
				((BaseFragment) activity).startActivityForResult(intent, 0);
			}
		}
	}

	int flag;
	View headerView;

	private void handleIntent(Intent intent) {
		if (intent != null) {
			// A missing flag reads as 1. Flags 10 and 20 use a bare View as the header, so
			// detailHeader stays null and refreshHeader does nothing; both also open the keyboard
			// at once. Whichever header is chosen is added to the list after the switch.
			flag = intent.getIntExtra("KEY_FLAG", 1);
			switch (flag) {
			case 1:
				createHeaderView();
				binding.navigation.setLeftText(R.string.sisters_say);
				break;
			case 20:
				/** 照片墙的时候 */
				createEmptyHeader();
				binding.navigation.setLeftText(R.string.photoWall);
				binding.chat.openKeyBoard();
				break;
			case 10:
				/** 匿名头部 */
				createEmptyHeader();
				binding.navigation.setLeftText(R.string.anonymous_speak);
				binding.chat.openKeyBoard();
				break;
			case 0:
				/** 点击空间来的页面 */
				createHeaderView();
				headerView.setVisibility(View.GONE);
				binding.navigation.setLeftText("");
				AnalyticsUtil.trackEventProperty("浏览帖子", "来源", "空间");
				break;
			default:
				/** topicheader */
				createHeaderView();
				break;
			}
		}
		binding.listView.addHeaderView(headerView);
	}

	TopicDetailBinding binding;
	private TopicDetailHolder detailHeader;

	/** 头部设置 */
	private void setupBar() {
		// The share button goes to TopicDetailClickListener rather than to onClick.
		binding.navigation.setBackListener(new TopicDetailBackListener(this));
		binding.navigation.showDefaultRightBtn(R.drawable.selector_share_arrow);
		binding.navigation
				.setRightBtnOnClickListener(new TopicDetailClickListener(this));

		binding.chat.setActivity(this);
		binding.chat.hidenAddViewBtn();
		binding.chat.setInputEtHintTextColor(AppUtil.getColorById(R.color.color_c8cfd6));
		binding.chat.setInputEtHint("发布评论");

		footView = AppUtil.inflateLayout(R.layout.item_footview);
		footText = (TextView) footView.findViewById(R.id.item_footview_text);
		footText.setText(R.string.say_something);
		binding.listView.addFooterView(footView);
	}

	/** 主题头部 */
	private View createHeaderView() {
		// Keeps the holder for refreshHeader and its root view for the list.
		detailHeader = new TopicDetailHolder(this);
		headerView = detailHeader.getRootView();
		return headerView;
	}

	/** 空头部 */
	private View createEmptyHeader() {
		headerView = new View(AppUtil.getContext());
		return headerView;
	}

	/** 数据获取 */
	private void loadTopic() {
		if (topic == null) {
			objectId = getIntent().getStringExtra("objectId");
			// 请求数据源
			DialogUtils.showProgressDialog(null, getSupportFragmentManager());
			CloudApi.findTopicAsync(objectId,
					new TopicDetailLoadListener(this));
		} else {
			refreshHeader();
			loadComments();
		}
	}

	/** 事件绑定 */
	private void setupInput() {
		binding.chat.setListener(this);
	}

	/**
	 * Does nothing under flags 10 and 20, where no holder exists.
	 */
	final void refreshHeader() {
		if (detailHeader != null) {
			detailHeader.setData(topic);
		}
	}

	final void loadComments() {
		CloudApi.findTopicCommentsAsync(topic, commentPage,
				TopicDetailCommentAdapter.pageSize, new TopicDetailCommentsListener(this));
	}

	@Override
	public void onSuccess(TopicComment comment, int code) {
		// Results that arrive after the screen is torn down are dropped. An exception while
		// updating the list is printed and does not leave the callback.
		try {
			if (isDestroyedState())
				return;
			AppUtil.showToast("发送成功");
			replySent = true;
			if (replyMode) {
				if (replyCallback != null) {
					/** 回复信息 */
					replyCallback.onCommentSelected(comment);
				}
			} else {
				/** 添加到第一条 */
				commentAdapter.addItem(comment, 0);
				if (binding.listView.getFooterViewsCount() > 0) {
					binding.listView.removeFooterView(footView);
				}
			}
			commentAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setReplyTarget(TopicComment comment,
			TopicDetailReplyAdapter replyAdapter) {
		this.replyMode = true;
		this.replyComment = comment;
		this.replyCallback = replyAdapter;
		// On anonymous topics (flag 10) the hint shows the reply label plus "匿名" in place of the
		// commenter's name.
		if (flag == 10) {
			binding.chat.setInputEtHint(AppUtil
					.getStringById(R.string.reply)
					+ "匿名");
		} else {
			binding.chat.setInputEtHint(AppUtil
					.getStringById(R.string.reply)
					+ comment.getPubUserName());
		}
		binding.chat.openKeyBoard();
	}

	@Override
	public void onFailure(Exception e, int code) {
		String message;
		// Dropped once destroyed. Code 377 alone gets the login prompt, and every other code gets
		// the generic retry text.
		if (isDestroyedState())
			return;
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
			binding.chat.onSelectPicBack();
			break;
		default:
			// Any other request code goes to UMShareAPI, so the share SDK receives results of the
			// flows it started.
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode,
					data);
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this,
				R.layout.f_topic_detail);
		// Read before handleIntent and cleared at once. A null here means loading through the
		// "objectId" extra.
		topic = pendingTopic;
		pendingTopic = null;
		handleIntent(this.getIntent());
		/** 按钮 */
		setupBar();
		// Makes this activity the chat box's listener, so typed messages reach sendMsg.
		setupInput();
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
		// box's extra window. Only then does the screen handle back normally.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (replyMode) {
				replyMode = false;
				binding.chat
						.setInputEtHint(AppUtil
								.getStringById(R.string.reply_hint));
				return true;
			}
			if (binding.chat.isBoardWindowShow()) {
				binding.chat.closeBoardWindow();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void sendMsg(String msg) {
		// Nothing is sent unless checkLoggedIn passes and the user is not forbidden. The comment
		// is a reply to replyComment when replyMode is set. The analytics event counts the send
		// attempt, not its success.
		Logger.error(tag, "sendMsg--" + msg);
		if (LoginActivity.checkLoggedIn(this)) {
			if (UserApi.isForbidden()) {
				AppUtil.showToast("您已被禁言，请等待解禁");
				return;
			}
			CloudApi.publishComment(topic, msg, replyMode,
					replyComment, null, this);
			// 统计
			MobclickAgent.onEvent(AppUtil.getContext(), "topic_send_comment");
		}
	}

}
