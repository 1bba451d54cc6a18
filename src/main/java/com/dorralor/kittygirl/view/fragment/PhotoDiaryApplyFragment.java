/*
 * Screen for applying to publish a photo diary. setImagePath supplies a local image before the
 * view exists, and createContentView uploads it at once. Tapping the photo opens the picture
 * picker, whose choice goes to the crop screen, and the cropped path is uploaded again. The apply
 * button checks selectedImage and the text, then saves through CloudApi with a
 * PhotoDiaryApplyCallback. The picker and this fragment share the static list
 * Constants.mSelectedImage.
 */
package com.dorralor.kittygirl.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.view.SelectPictureActivity;

import fast.library.fragment.BaseFragment;
import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.AppUtil;
import fast.library.util.StringUtil;
import fast.library.widget.LoadState;

import io.togoto.imagezoomcrop.ImageCropActivity;

/**
 * 申请 照片日记
 * 
 * 
 */
public class PhotoDiaryApplyFragment extends BaseLoadingFragment implements View.OnClickListener {

	private ImageView photoView;

	private EditText contentEdit;

	/**
	 * Local path of the image to preview and upload; replaced by each crop result.
	 */
	String imagePath;

	/**
	 * submitDiary stops while this is null; this class never assigns it itself.
	 */
	ImageBean selectedImage;

	View applyButton;

	/**
	 * Needs a logged-in user: without one it shows a toast and uploads nothing. The progress
	 * dialog comes first, then the local file is loaded into photoView as a preview, and the
	 * upload runs under the current username with a PhotoUploadCallback that gets this fragment.
	 */
	private void uploadImage() {

		if (UserApi.getCurrentUser() == null) {
			AppUtil.showToast("登录失效，请重新登录");
			return;
		}
		DialogUtils.showProgressDialog("正在上传图片", getFragmentManager());

		ImageLoader.loadImageWithoutAnimation(photoView, imagePath);

		QiniuUploader.getInstance().uploadPhotoPath(imagePath, UserApi.getUsername(), new PhotoUploadCallback(this));

	}

	private void submitDiary() {

		if (selectedImage == null) {
			AppUtil.showMessage("请选择并上传图片");
			return;
		}

		// Checks run in order: blank, fewer than 2 characters, more than 60. A 1-character text
		// fails the second check, 60 characters pass, and 61 fail. Length counts UTF-16 chars.
		String message = contentEdit.getText().toString();
		if (StringUtil.isBlank(message)) {
			contentEdit.setError("请输入");
			contentEdit.requestFocus();
			return;
		}
		if (message.length() < 2) {
			contentEdit.setError("字数太少");
			contentEdit.requestFocus();
			return;
		}

		if (message.length() > 60) {
			contentEdit.setError("限字60");
			contentEdit.requestFocus();
			return;
		}

		// Saves with type 1 and the uploaded image; the other arguments are passed as null.
		CloudApi.savePagerTempAsync(null, message, 1, selectedImage, null, new PhotoDiaryApplyCallback(this));

	}

	private void addTextWatcher() {
		contentEdit.addTextChangedListener(new PhotoDiaryTextWatcher(this));
	}

	/**
	 * Returns this so it can be chained when the fragment is built; call it before the view is
	 * created, because createContentView uploads imagePath right away.
	 */
	public BaseFragment setImagePath(String path) {
		this.imagePath = path;
		return this;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// resultCode is not checked here; the picker's choice is read from the shared static list,
		// and its first entry goes to the crop screen.
		case Constants.REQUESTCODE_OPEN_SELECTPIC:

			if (Constants.mSelectedImage.size() > 0) {
				ImageCropActivity.start(null, this, Constants.mSelectedImage.get(0), 43);
			}
			break;
		case Constants.REQUESTCODE_OPEN_CROPIMAGE:
			if (resultCode == Activity.RESULT_OK) {
				// The cropped file replaces imagePath, and uploadImage previews and uploads it.
				imagePath = data.getStringExtra("KEY_CROP_IMAGE");
				Log.i(tag, "裁剪图片  >>>>>" + imagePath);
				uploadImage();
			}

			break;
		}
	}

	@Override
	protected LoadState getLoadState() {
		return LoadState.SUCCEED;
	}

	@Override
	protected View createContentView() {
		View view = AppUtil.inflateLayout(R.layout.f_photo_diary_apply);
		photoView = (ImageView) view.findViewById(R.id.f_photo_diay_photo);
		contentEdit = (EditText) view.findViewById(R.id.f_photo_diay_content);
		applyButton = view.findViewById(R.id.apply);

		int width = AppUtil.getScreenWidth();

		ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
		// Gives the photo a 4:3 box across the screen width: a 1080 px width gives (1080 * 3) / 4f
		// = 810 px height.
		layoutParams.height = (int) (width * 3 / 4f);
		photoView.setLayoutParams(layoutParams);

		addTextWatcher();

		photoView.setOnClickListener(this);
		applyButton.setOnClickListener(this);

		uploadImage();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f_photo_diay_photo:
			// 选择照片
			Constants.mSelectedImage.clear();
			SelectPictureActivity.startFromFragment(this, 1);

			break;
		case R.id.apply:
			submitDiary();
			break;
		}
	}

}
