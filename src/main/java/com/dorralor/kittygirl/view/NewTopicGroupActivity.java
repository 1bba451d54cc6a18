/*
 * Creates a topic group from a name, an introduction and a cover image. Tapping the cover clears
 * the shared Constants.mSelectedImage and opens the picker. onActivityResult forwards the first
 * pick to ImageCropActivity and uploads the cropped file through QiniuUploader, reporting to
 * GroupImageUploadListener. Creating needs a non-blank title, a non-blank intro and a non-null
 * selectedImage, which this file only reads. CloudApi.saveTopicGroup then reports back to this
 * activity's onSuccess or onFailure.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.TopicGroup;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.view.widget.NavigationBar;

import fast.library.util.AppUtil;
import fast.library.util.StringUtil;

import io.togoto.imagezoomcrop.ImageCropActivity;

public class NewTopicGroupActivity extends BaseActivity implements View.OnClickListener, ResultCallback<TopicGroup> {

	private NavigationBar	navigationBar;
	ImageView				coverImage;
	ImageBean				selectedImage;
	EditText				titleEdit, introEdit;
	private int				from;
	public static TopicGroup lastGroup;
	private View	createButton;

	private void initViews() {
		navigationBar = (NavigationBar) findViewById(R.id.navigation);
		navigationBar.setBackListener(this);
		coverImage = (ImageView) findViewById(R.id.my_image_view);
		titleEdit = (EditText) findViewById(R.id.topic_title);
		introEdit = (EditText) findViewById(R.id.send_trend_text);
		ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
		// The cover is given a 16:9 height from the screen width; a 1080 px wide screen gives
		// 607.5, truncated to 607 px.
		layoutParams.height = (int) (AppUtil.getScreenWidth() * 9 / 16.0F);
		coverImage.setLayoutParams(layoutParams);
		coverImage.setOnClickListener(this);
		createButton = findViewById(R.id.create_group);
		createButton.setOnClickListener(this);
	}

	private void bindWatchers() {
		titleEdit.addTextChangedListener(new GroupTitleWatcher(this));
		introEdit.addTextChangedListener(new GroupIntroWatcher(this));
	}

	/*
	 * 上传图片
	 */
	private String	croppedPath;
	private void uploadImage() {
		// The login check comes before the dialog, so a logged-out user gets only the toast and
		// nothing is uploaded.
		if (UserApi.getCurrentUser() == null) {
			AppUtil.showToast("登录失效，请重新登录");
			return;
		}
		DialogUtils.showProgressDialog("正在上传图片...", getSupportFragmentManager());
		QiniuUploader.getInstance().uploadPhotoPath(croppedPath, UserApi.getUsername(), new GroupImageUploadListener(this));
	}

	/**
	 * The created group goes to TopicGroupDismissListener, which acts when the toast is dismissed.
	 * The create button stays disabled on success.
	 */
	@Override public void onSuccess(TopicGroup group, int statusCode) {
		DialogUtils.dismissProgressDialog();
		AppUtil.showToastWithDismiss("创建成功", new TopicGroupDismissListener(this, group));
	}

	@Override public void onFailure(Exception e, int statusCode) {
		DialogUtils.dismissProgressDialog();
		// Re-enabling the button lets the user retry after a failed save.
		createButton.setEnabled(true);
		AppUtil.showToast("创建失败");
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case Constants.REQUESTCODE_OPEN_SELECTPIC:
				// Only the first picked image is cropped, and the shared list is then emptied
				// again.
				if (Constants.mSelectedImage.size() > 0) {
					ImageCropActivity.start(NewTopicGroupActivity.this, Constants.mSelectedImage.get(0));
					Constants.mSelectedImage.clear();
				}
				break;
			case Constants.REQUESTCODE_OPEN_CROPIMAGE:
				// The cropped path is read only on RESULT_OK, so a cancelled crop uploads nothing.
				if (resultCode == RESULT_OK) {
					croppedPath = data.getStringExtra("KEY_CROP_IMAGE");
					Log.i(tag, "裁剪图片  >>>>>" + croppedPath);
					uploadImage();
				}
				break;
			default:
				break;
		}
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.navi_left_btn:
				this.finish();
				break;
			case R.id.create_group:
				String title = titleEdit.getText().toString().trim();
				if (StringUtil.isBlank(title)) {
					AppUtil.showToast("请输入圈子名称");
					return;
				}
				String intro = introEdit.getText().toString().trim();
				if (StringUtil.isBlank(intro)) {
					AppUtil.showToast("请输入圈子介绍");
					return;
				}
				if (selectedImage == null) {
					AppUtil.showToast("请上传圈子标图");
					return;
				}
				// The button is disabled before the request so a second tap cannot send it again.
				// It is re-enabled only in onFailure.
				createButton.setEnabled(false);
				DialogUtils.showProgressDialog(null, getSupportFragmentManager());
				CloudApi.saveTopicGroup(UserApi.getCurrentUser(), title, selectedImage.url, intro, this);
				break;
			case R.id.my_image_view:
				// The shared list is cleared before picking so onActivityResult sees only this
				// pick.
				Constants.mSelectedImage.clear();
				SelectPictureActivity.startFromActivity(this, 1);
				break;
		}

	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_topic_grop);
		from = getIntent().getIntExtra("FLAG_FROM", 0);
		initViews();
		bindWatchers();
	}
}
