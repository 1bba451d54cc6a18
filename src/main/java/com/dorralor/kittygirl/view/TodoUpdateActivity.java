package com.dorralor.kittygirl.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.adapters.SelectedImageAdapter;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.view.widget.NavigationBar;
import com.dorralor.kittygirl.view.widget.PickerViewCommonDialog;
import fast.library.util.AppUtil;
import fast.library.util.DateUtil;
import fast.library.util.StringUtil;

import java.util.List;

/**
 * 
 * 更新任务 activity
 * 
 */
public class TodoUpdateActivity extends BaseActivity implements View.OnClickListener {

	/** 输入 */
	private EditText contentEdit;
	/** 任务进度 */
	private SeekBar progressSeekBar;
	private GridView picGrid;
	private SelectedImageAdapter picAdapter;

	TextView intervalText;// 时间间隔输入
	TextView progressText;// 任务进度
	private CheckBox openCheckBox;

	/** 任务，修改 */
	private String objectId;
	private int fromFlag;
	TodoList todo;

	/**
	 * Held in minutes and passed to saveTodoProgress as it stands at submit time.
	 */
	long intervalMinutes;// 通知间隔

	/** 数据类 */
	List<ImageBean> pendingImages;// 图片列表
	private static final int UPLOAD_STATE_IDLE = 0;// 当前未上传图片
	private static final int UPLOAD_STATE_UPLOADING = 1;// 当前上传中状态
	static final int UPLOAD_STATE_UPLOADED = 2;// 上传成功状态
	static final int UPLOAD_STATE_CLICK_DURING_UPLOAD = 3; // 上传中点击更新进度

	/**
	 * volatile, so a write made on one thread is seen by reads on another.
	 */
	volatile int uploadState = UPLOAD_STATE_IDLE;

	/**
	 * Sets no FLAG_FROM extra, so onCreate reads the default 0 for it.
	 */
	public static void start(android.support.v4.app.Fragment fragment, TodoList todo) {
		Intent intent = new Intent(fragment.getActivity(), TodoUpdateActivity.class);
		intent.putExtra("KEY_TODOLIST", todo);
		fragment.startActivity(intent);
	}

	/** 数据获取 */
	private void loadTodo() {
		CloudApi.findTodoListAsync(objectId, new TodoUpdateLoadListener(this));
	}

	final void showIntervalMinutes() {
		intervalMinutes = todo.getNotifyElapsedMinutes();
		intervalText.setText(DateUtil.formatMinutes(intervalMinutes));
	}

	private void bindListeners() {
		contentEdit.addTextChangedListener(new TodoUpdateTextWatcher(this));
		progressSeekBar
				.setOnSeekBarChangeListener(new ProgressChangeListener(this));
	}

	/**
	 * 提交更新内容
	 */
	final void submitUpdate() {
		// A seek bar at 0 refuses the update and takes down the spinner that the submit click
		// showed.
		int progress = progressSeekBar.getProgress();
		if (progress == 0) {
			AppUtil.showToast("完成情况0%,无法更新");
			// The spinner the click showed is still being added: it is added, then taken down.
			getSupportFragmentManager().executePendingTransactions();
			DialogUtils.dismissProgressDialog();
			return;
		}
		String content = contentEdit.getText().toString().trim();
		if (StringUtil.isBlank(content)) {
		}

		// 保存进度
		int todoStatus = openCheckBox.isChecked() ? 3 : 1;
		// A checked open box sends status 3 and an unchecked one sends 1. pendingImages goes with
		// the save as it is at this moment.
		CloudApi.saveTodoProgress(todoStatus, new TodoSaveListener(this),
				content, intervalMinutes, progress, todo, pendingImages);
	}

	/** 选择间隔时间 */
	public void clickIntervalTime(View v) {
		// Builds 18 labels in steps of ten minutes: i = 0 gives "10" and i = 17 gives "180". The
		// picker range of 1 to 18 gives one value per label.
		String[] minuteStr = new String[18];
		for (int i = 0; i < 18; i++) {
			minuteStr[i] = ((i + 1) * 10) + "";
		}
		final PickerViewCommonDialog dialog = new PickerViewCommonDialog(this,
				minuteStr);
		dialog.setTitle("完成使用时间(分钟)");
		dialog.getPickerView().setMinValue(1);
		dialog.getPickerView().setMaxValue(minuteStr.length);
		dialog.getPickerView().setValueInternal(6, true);

		dialog.setListener(new IntervalPickerListener(this));
		dialog.showAtLocation(v);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case Constants.REQUESTCODE_OPEN_SELECTPIC:
			if (Constants.mSelectedImage != null
					&& Constants.mSelectedImage.size() > 0) {
				// The state is set before the upload starts, so a submit click during the upload
				// is held back instead of saving without the pictures. The grid is refreshed to
				// show the new state.
				uploadState = UPLOAD_STATE_UPLOADING;
				picAdapter.notifyDataSetChanged();
				QiniuUploader.getInstance().uploadPhotos(
						Constants.mSelectedImage, UserApi.getUsername(),
						new TodoUpdateImageUploadCallback(this));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.todo_interval:// 点击选择间隔时间
			clickIntervalTime(v);
			break;
		case R.id.navi_right_btn:// 提交按钮
			// Every submit click shows the spinner. In the idle or uploaded state the save starts
			// at once. During an upload the click only moves the state to
			// UPLOAD_STATE_CLICK_DURING_UPLOAD, and in that state further clicks change nothing.
			DialogUtils.showProgressDialog(null, getSupportFragmentManager());
			if (uploadState == UPLOAD_STATE_IDLE
					|| uploadState == UPLOAD_STATE_UPLOADED) {
				submitUpdate();
			} else if (uploadState == UPLOAD_STATE_UPLOADING) { // 图片上传中点击提交
				uploadState = UPLOAD_STATE_CLICK_DURING_UPLOAD;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_todo_update);
		todo = getIntent().getParcelableExtra("KEY_TODOLIST");
		fromFlag = getIntent().getIntExtra("FLAG_FROM", 0);
		NavigationBar bar = (NavigationBar) findViewById(R.id.navigation);
		bar.setDefaultBackListener(this);
		bar.setRightBtnOnClickListener(this);

		openCheckBox = (CheckBox) findViewById(R.id.todo_open_checkbox);

		progressText = (TextView) findViewById(R.id.progress_text);
		contentEdit = (EditText) findViewById(R.id.update_content_et);
		progressSeekBar = (SeekBar) findViewById(R.id.update_progress_seekbar);
		intervalText = (TextView) findViewById(R.id.todo_interval);
		intervalText.setOnClickListener(this);

		picGrid = (GridView) findViewById(R.id.gridview);
		picAdapter = new SelectedImageAdapter(3);
		picGrid.setAdapter(picAdapter);
		picGrid.setOnItemClickListener(new UpdateImageItemClickListener(this));
		bindListeners();

		if (fromFlag == Constants.FLAG_NOTIFY) {
			objectId = getIntent().getStringExtra("objectId");
			if (StringUtil.isBlank(objectId)) {
				finish();
			} else {
				loadTodo();
			}
		} else {
			showIntervalMinutes();
		}
	}
}
