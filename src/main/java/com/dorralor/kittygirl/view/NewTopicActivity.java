/*
 * Composes and publishes a new topic, optionally a vote. Callers use startWithGroup or launch, and
 * a preselected group travels through the static pendingGroup rather than the Intent. onCreate
 * moves that group into topicGroup and clears the static, so setPendingGroup must be called before
 * the activity is created. onCreate then reads the flag, builds the views, adding vote option
 * fields when the flag is FLAG_VOTE, and attaches watchers and listeners. publish checks the vote
 * options, group, content and busy state in that order, then sends through CloudApi with the
 * images in the shared Constants.mSelectedImage list and reports to TopicPostCallback.
 */
package com.dorralor.kittygirl.view;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;
import cn.brarelix.mmbeauty.binding.NewTopicBinding;

import com.dorralor.kittygirl.adapters.SelectedImageAdapter;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TopicGroup;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.KeyboardUtils;
import com.dorralor.kittygirl.view.widget.NavigationBar;

import fast.library.fragment.BaseFragment;
import fast.library.util.AppUtil;
import fast.library.util.Logger;
import fast.library.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NewTopicActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 如果想从某个拟定的圈子发帖, 调用此函数
	 * 
	 * @param activity
	 * @param group 发帖的目标圈子
	 * @param flag 启动标记
	 */
	public static void startWithGroup(Activity activity, TopicGroup group, int flag) {
		// A null group does nothing at all: no activity is started and pendingGroup keeps its old
		// value.
		if (group != null) {
			setPendingGroup(group);
			launch(activity, flag);
		}
	}

	public static void setPendingGroup(TopicGroup group) {
		// The field is static, so a later call overwrites an earlier one until the next onCreate
		// consumes it.
		pendingGroup = group;
	}

	private static TopicGroup	pendingGroup;
	NewTopicBinding				binding;
	private GridView			gridView;
	private SelectedImageAdapter imageAdapter;
	/**
	 * Only an Activity or a BaseFragment starts anything; for any other type the intent is built
	 * and dropped. The result returns under REQUESTCODE_SEND_TOPIC.
	 */
	public static <T> void launch(T t, int flag) {
		Intent intent = new Intent(AppUtil.getContext(), NewTopicActivity.class);
		intent.putExtra("KEY_FLAG", flag);
		if (t instanceof Activity) {
			((Activity) t).startActivityForResult(intent, Constants.REQUESTCODE_SEND_TOPIC);
		} else if (t instanceof BaseFragment) {
			((BaseFragment) t).startActivityForResult(intent, Constants.REQUESTCODE_SEND_TOPIC);
		}
	}
	private int			flag;
	/**
	 * Set to true just before the upload starts; while it is true, publish only shows a toast.
	 */
	boolean publishing = false;
	private TopicGroup	topicGroup;
	TextView titleProgress;
	TextView contentProgress;
	private void bindListeners() {
		binding.title.addTextChangedListener(new TopicTitleWatcher(this));
		binding.content.addTextChangedListener(new TopicContentWatcher(this));
		findViewById(R.id.group).setOnClickListener(this);
	}

	private void initViews() {
		NavigationBar navigation = (NavigationBar) findViewById(R.id.navigation);
		navigation.setBackListener(new DiscardClickListener(this));
		navigation.setRightBtnOnClickListener(new SubmitClickListener(this));
		titleProgress = (TextView) findViewById(R.id.a_newtopic_title_progress);
		contentProgress = (TextView) findViewById(R.id.a_newtopic_content_progress);
		// The group is known here only if pendingGroup was consumed in onCreate; otherwise the
		// name stays empty until one is picked in onActivityResult.
		if (topicGroup != null){
			 binding.themeName.setText(topicGroup.getName());
		}
		gridView = (GridView) findViewById(R.id.a_send_topic_gridview);
		imageAdapter = new SelectedImageAdapter();
		gridView.setAdapter(imageAdapter);
		// The observer runs whenever imageAdapter.notifyDataSetChanged is called, for example from
		// onActivityResult after images are picked.
		imageAdapter.registerDataSetObserver(new NewTopicAdapterObserver(this));
		gridView.setOnItemClickListener(new PictureAddClickListener(this));
		if (flag == Constants.FLAG_VOTE) {
			binding.voteContainer.setVisibility(View.VISIBLE);
			binding.newVoteItem.setVisibility(View.VISIBLE);
			// Vote mode starts with two option fields, numbered 1 and 2; onClick can add more, up
			// to four.
			binding.voteContainer.addView(createVoteItem(1));
			binding.voteContainer.addView(createVoteItem(2));
			binding.newVoteItem.setOnClickListener(this);
		}
	}

	final void publish() {
		List<String> voteOptions = null;
		if (flag == Constants.FLAG_VOTE) {
			voteOptions = new ArrayList<>();
			// Every child of voteContainer is cast to EditText, so only views from createVoteItem
			// may be added to it.
			for (int i = 0; i < binding.voteContainer.getChildCount(); i++) {
				EditText option = (EditText) binding.voteContainer.getChildAt(i);
				String optionString = option.getText().toString().trim();
				if (!StringUtil.isBlank(optionString)) voteOptions.add(optionString);
			}
			// Blank fields are skipped before counting. Four fields with two filled in pass, but
			// three fields with only one filled in are rejected.
			if (voteOptions.size() < 2) {
				AppUtil.showToast("小主～投票贴至少填写两个选择项");
				return;
			}
		}
		if (topicGroup == null) {
			AppUtil.showToast("请选择圈子");
			return;
		}
		// Only the content is required and checked for blankness. The title is trimmed but may be
		// empty.
		String content = binding.content.getText().toString();
		String title = binding.title.getText().toString().trim();
		if (StringUtil.isBlank(content)) {
			AppUtil.showToast("写点什么吧...");
			return;
		}
		// This check comes last, so validation toasts still appear while a publish is in progress.
		if (publishing) {
			AppUtil.showToast("正在发布话题~");
			return;
		}
		publishing = true;
		KeyboardUtils.hideKeyboard(getApplicationContext(), binding.title);
		DialogUtils.showProgressDialog(null, getSupportFragmentManager());
		// voteOptions stays null for normal topics, and the topic class is NORMAL even in vote
		// mode.
		CloudApi.publishTopicWithImages(topicGroup, Constants.mSelectedImage, title, content,
				Topic.TopicClass.NORMAL.getValue(), null, voteOptions, new TopicPostCallback(this));
	}
	EditText createVoteItem(int number) {
		EditText v = (EditText) AppUtil.inflateLayout(R.layout.editetext);
		v.setGravity(Gravity.CENTER);
		// The hint is the label followed by the caller's number, so the third field added by
		// onClick reads "选项 3".
		v.setHint("选项 " + number);
		v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		v.setBackgroundResource(R.drawable.selector_btn_gray2);
		// -1 is MATCH_PARENT, so each option spans the width at 46dp tall, with a 5dp top margin
		// separating stacked options.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, AppUtil.dpToPx(46));
		lp.setMargins(0, AppUtil.dpToPx(5), 0, 0);
		v.setLayoutParams(lp);
		return v;
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case Constants.REQUESTCODE_OPEN_SELECT_TOPIC_GROUP:
				if (data != null) {
					// resultCode is not checked. topicGroup takes whatever the extra holds, so a
					// missing extra clears an earlier choice.
					topicGroup = data.getParcelableExtra("KEY_PARCERBLE_TOPIC_GROUP");
					Logger.info(tag, "onActivityResult mTempTopicGroup>>>  " + topicGroup);
					if (topicGroup != null) binding.themeName.setText(topicGroup.getName());
				}
				break;
			default:
				// Every other request code, image selection included, refreshes the grid only when
				// the shared selection is non-empty.
				if (Constants.mSelectedImage == null || Constants.mSelectedImage.size() <= 0) break;
				imageAdapter.notifyDataSetChanged();
				break;
		}
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.group:
				Intent topicGroupIntent = new Intent(getApplicationContext(), SelectTopicGroupkActivity.class);
				// The current group, possibly null, is passed to the picker.
				topicGroupIntent.putExtra("KEY_PARCERBLE_CURRENT_TOPIC_GROUP", topicGroup);
				startActivityForResult(topicGroupIntent, Constants.REQUESTCODE_OPEN_SELECT_TOPIC_GROUP);
				break;
			case R.id.new_vote_item:
				binding.voteContainer.addView(createVoteItem(binding.voteContainer.getChildCount() + 1));
				// The count is checked after adding. Starting from two, the second tap reaches
				// four and hides the button; INVISIBLE keeps its space in the layout.
				if (binding.voteContainer.getChildCount() >= 4) binding.newVoteItem.setVisibility(View.INVISIBLE);
				break;
		}
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_newtopic);
		// The pending group is consumed once and then cleared, so the next instance does not
		// inherit it.
		if (pendingGroup != null) {
			topicGroup = pendingGroup;
			pendingGroup = null;
		}
		// FLAG_NORMAL is used when the extra is absent.
		flag = getIntent().getIntExtra("KEY_FLAG", Constants.FLAG_NORMAL);
		// topicGroup and flag must already be set here, because initViews reads both of them.
		initViews();
		bindListeners();
	}
}
