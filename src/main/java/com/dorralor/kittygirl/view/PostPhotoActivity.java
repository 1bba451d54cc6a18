/*
 * Posts one photo with text and tags to the photo wall. launch passes the file path, and onCreate
 * displays the photo and starts uploading it at once, so the upload runs while the user types and
 * picks tags. uploadState follows the upload: 1 before it starts, 2 while uploading, 3 once
 * uploaded and 4 on failure, as checked in onClickPost. PhotoPostCallback receives the publish
 * result, and analytics events are logged on entering, cancelling and posting.
 */
package com.dorralor.kittygirl.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.brarelix.mmbeauty.R;
import cn.brarelix.mmbeauty.binding.PostPhotoBinding;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.api.util.Strings;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import fast.library.analytics.AnalyticsUtil;
import fast.library.fragment.BaseFragment;
import fast.library.util.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PostPhotoActivity extends BaseActivity {

	List<ImageBean>				images = new ArrayList<>();
	List<String>				selectedTags;

	boolean						pendingPost;
	private PostPhotoBinding	binding;
	private String				photoPath;
	/**
	 * Starts at 1 and becomes 2 in onCreate when the upload begins.
	 */
	int							uploadState = 1;

	public static void launch(BaseFragment fragment, String photoPath) {
		Intent intent = new Intent(AppUtil.getContext(), PostPhotoActivity.class);
		intent.putExtra("photo_path", photoPath);
		fragment.startActivityForResult(intent, Constants.REQUESTCODE_POST_PHOTO);
	}

	void publish() {
		// The text is sent untrimmed with no group or title, together with the images list and up
		// to three tags, under the PHOTOSHOW class.
		CloudApi.publishTopic(null, null, binding.edit.getText().toString(), images, Topic.TopicClass.PHOTOSHOW.getValue(), null, selectedTags, null,
				new PhotoPostCallback(PostPhotoActivity.this));
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case Constants.REQUESTCODE_EDIT_TAG:
				if (resultCode == RESULT_OK) {
					String[] tags = data.getStringArrayExtra("data");
					if (tags == null) break;
					// 最多保留3个tag
					selectedTags = Arrays.asList(tags).subList(0, Math.min(tags.length, 3));
					StringBuilder builder = new StringBuilder();
					for (String s : tags)
						builder.append(s + "  ");
					binding.tag.setText(builder.toString());
				}
				break;
		}
		// The parent sees the result only after the tag case has been handled.
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onClickCancle(View v) {
		finish();
		MobclickAgent.onEvent(AppUtil.getContext(), "photowall_post_click_cancle");
		// 指定事件名与属性名
		AnalyticsUtil.trackEventProperty("照片墙", "编辑页", "取消");
	}

	public void onClickEditTag(View v) {
		TagEditorActivity.startActivityForResultCompat(this, TagEditorActivity.class, Constants.REQUESTCODE_EDIT_TAG);
	}

	public void onClickPost(View v) {
		MobclickAgent.onEvent(AppUtil.getContext(), "photowall_post_clickok");
		// 指定事件名与属性名
		AnalyticsUtil.trackEventProperty("照片墙", "编辑页", "点击发帖");
		// State 4 shows a notice without a dialog. State 3 publishes at once, and state 2 only
		// sets pendingPost behind the progress dialog.
		if (uploadState == 4) {
			AppUtil.showNotice("图片上传失败,请重新选择");
		} else {
			DialogUtils.showProgressDialog(null, getSupportFragmentManager());
			if (uploadState == 3) { // 已上传图片
				publish();
			} else if (uploadState == 2) { // 正在上传图片
				pendingPost = true;
			}
		}
	}

	public void onClickSelectPhoto(View v) {
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.f_post_photo);

		photoPath = getIntent().getStringExtra("photo_path");
		// An empty or missing path closes the screen before any upload starts.
		if (Strings.isEmpty(photoPath)) {
			finish();
		} else {
			ImageLoader.loadFile(binding.photo, new File(photoPath));
			// The state is set before the upload call, so a tap on post right away sees 2.
			uploadState = 2;
			QiniuUploader.getInstance().uploadPhotoPath(photoPath, UserApi.getUsername(), new PhotoUploadListener(this));
			MobclickAgent.onEvent(AppUtil.getContext(), "photowall_post_enter");
			// 指定事件名与属性名
			AnalyticsUtil.trackEventProperty("照片墙", "编辑页", "进入");
		}
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes Back, so leaving goes through the dialog's listener or the
			// cancel button. Other keys get the default handling.
			DialogUtils.showDialog("放弃发布?", new PostPhotoCancelListener(this), getSupportFragmentManager());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
