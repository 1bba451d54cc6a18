/*
 * Shows one published diary page (a Pager). setPager stores it, and createContentView fills the
 * views through bindData, which is the only place the page is bound. The like button goes through
 * the static toggleLike, which updates the pager and the shown count. The new-post button checks
 * login, opens the picture picker, and sends the first pick to the crop screen. A cropped result
 * opens StackActivity on the apply screen with the crop path.
 */
package com.dorralor.kittygirl.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.Diary;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Pager;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.view.LoginActivity;
import com.dorralor.kittygirl.view.SelectPictureActivity;
import com.dorralor.kittygirl.view.StackActivity;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.AppUtil;
import fast.library.widget.LoadState;

import io.togoto.imagezoomcrop.ImageCropActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 照片日记 Fragment
 * 
 * 
 */
public class PhotoDiaryFragment extends BaseLoadingFragment implements View.OnClickListener {

	private ImageView photoView;

	private ImageView userIconView;

	private TextView contentView;

	private TextView likeNumView;

	private TextView nicknameView;

	Pager pager;

	private TextView dateView;

	/**
	 * Every binding step is inside one try block, so an exception such as a date parse error skips
	 * the views bound after it.
	 */
	private void bindData() {
		if (pager == null) {
			return;
		}
		try {
			switch (pager.getType()) {
			case 2:
				Diary photoDiary = pager.getDiary();
				if(photoDiary != null){
					
				}
				break;
			}
			likeNumView.setText(pager.getLikeNum() + "");
			contentView.setText(pager.getContent());
			// The publish date is a number whose decimal digits are read as yyyyMMdd and shown as
			// yyyy.MM.dd. Values of 0 or below leave the date view as the layout set it.
			if (pager.getPublishDate() > 0) {
				Date date = new SimpleDateFormat("yyyyMMdd").parse(pager.getPublishDate()+"");
				dateView.setText(new SimpleDateFormat("yyyy.MM.dd").format(date));
			}
			
			MyUser pubUser = pager.getPubUser();
			nicknameView.setText(pubUser.getNickName());
			ImageLoader.loadAvatar(userIconView, pubUser.getPortrait(), true);
			// Only the first photo is shown.
			List<String> photoList = pager.getPhotos();
			if (photoList != null && !photoList.isEmpty()) {
				String url = photoList.get(0);

				 // Width is the screen width minus 12 dp on each side. If dpToPx(12) is 36 on a
				 // 1080 px screen, width is 1008 and the height is set to 756 for a 4:3 box.
				 int width  = AppUtil.getScreenWidth() - AppUtil.dpToPx(12) * 2;

				 ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
				layoutParams.height = (int) (width * 3 / 4f);
				photoView.setLayoutParams(layoutParams);
				// The image URL is built for that width.
				ImageLoader.loadImageWithoutAnimation(photoView, ImageUrlBuilder.buildUrl(url, width));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case Constants.REQUESTCODE_OPEN_SELECTPIC:
			// 选择照片
			if (Constants.mSelectedImage.size() > 0) {
				ImageCropActivity.start(null, this, Constants.mSelectedImage.get(0), 43);
			}
			break;
		case Constants.REQUESTCODE_OPEN_CROPIMAGE:
			if (resultCode == Activity.RESULT_OK) {
				String imagePath = data.getStringExtra("KEY_CROP_IMAGE");
				Log.i(tag, "裁剪图片  >>>>>" + imagePath);

				// The cropped path goes to the new activity under the same "KEY_CROP_IMAGE" key
				// the crop screen used.
				Intent newIntent = StackActivity.createIntent(Constants.FLAG_HOME_APPLY);
				newIntent.putExtra("KEY_CROP_IMAGE", imagePath);
				startActivity(newIntent);
			}

			break;
		}
	}

	/**
	 * Must be called before createContentView; the view is bound only there.
	 */
	public void setPager(Pager pager) {
		this.pager = pager;
	}

	@Override
	protected LoadState getLoadState() {
		return LoadState.SUCCEED;
	}

	@Override
	protected View createContentView() {
		View view = AppUtil.inflateLayout(R.layout.f_photo_diary);
		photoView = (ImageView) view.findViewById(R.id.f_photo_diay_photo);
		userIconView = (ImageView) view.findViewById(R.id.f_photo_diay_userIcon);
		contentView = (TextView) view.findViewById(R.id.f_photo_diay_content);
		likeNumView = (TextView) view.findViewById(R.id.likeNum);
		nicknameView = (TextView) view.findViewById(R.id.f_photo_diay_nickname);
		dateView = (TextView) view.findViewById(R.id.f_photo_diay_date);

		view.findViewById(R.id.like).setOnClickListener(this);
		view.findViewById(R.id.photonew).setOnClickListener(this);

		bindData();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photonew:
			// 发布
			if (LoginActivity.checkLoggedIn(this)) {
				Constants.mSelectedImage.clear();
				SelectPictureActivity.startFromFragment(this, 1);
			}

			break;
		case R.id.like:
			toggleLike(this, v, pager, likeNumView);
			break;
		}
	}

	/** The like button of a diary page (this one and ArticleDiaryFragment). */
	static void toggleLike(Object fragment, View v, Pager pager, TextView likeNumView) {
		// The button's selected state stands for "liked by the current user": selected removes the
		// current user as liker, unselected adds them, and the count is reread from pager. If the
		// user is not logged in, the method returns with both selection and count unchanged.
		if (v.isSelected()) {
			// 取消
			if (LoginActivity.checkLoggedIn(fragment)) {
				pager.removeLiker(UserApi.getCurrentUser());
				likeNumView.setText(pager.getLikeNum() + "");
			} else {
				return;
			}
		} else {
			if (LoginActivity.checkLoggedIn(fragment)) {
				pager.addLiker(UserApi.getCurrentUser());
				likeNumView.setText(pager.getLikeNum() + "");
			} else {
				return;
			}
		}

		// Flipped only after a successful like or unlike, so selection and pager stay in step.
		v.setSelected(!v.isSelected());
	}

}
