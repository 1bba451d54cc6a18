/*
 * Review screen for one pending diary submission (a PagerTemp). setPagerTemp stores it, and
 * bindData fills the views when createContentView builds them. "pass" opens a date picker set to
 * today with a PhotoDiaryDateListener that gets this fragment. "kill" marks the submission as
 * failed and saves it through LeanCloud's saveEventually with a PubTypeSaveCallback.
 */
package com.dorralor.kittygirl.view.fragment;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.data.Diary;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.PagerTemp;
import com.dorralor.kittygirl.helper.ImageLoader;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.AppUtil;
import fast.library.widget.LoadState;

import java.util.Calendar;
import java.util.List;

/**
 * 照片日记 管理
 * 
 * 
 */
public class PhotoDiaryMangerFragment extends BaseLoadingFragment implements View.OnClickListener {

	private ImageView photoView;

	private ImageView userIconView;

	private TextView contentView;

	private TextView likeNumView;

	private TextView nicknameView;

	PagerTemp pagerTemp;

	TextView stateView;

	/**
	 * One try block covers all binding, so an exception stops the remaining steps and is only
	 * printed.
	 */
	private void bindData() {
		if (pagerTemp == null) {
			return;
		}
		try {

			// Shows the raw publish-type value after the label.
			stateView.setText("发布情况：" + pagerTemp.getPubType());
			switch (pagerTemp.getType()) {
			// Only type 2 with a diary sets the like count; any other case leaves likeNumView as
			// the layout set it.
			case 2:
				Diary photoDiary = pagerTemp.getDiary();
				if (photoDiary != null) {
					likeNumView.setText(photoDiary.getLikeNum() + "");
				}
				break;
			default:
				break;
			}
			contentView.setText(pagerTemp.getContent());
			MyUser pubUser = pagerTemp.getPubUser();
			nicknameView.setText(pubUser.getNickName());
			ImageLoader.loadAvatar(userIconView, pubUser.getPortrait(), true);
			List<String> photoList = pagerTemp.getPhotos();
			if (photoList != null && !photoList.isEmpty()) {
				String url = photoList.get(0);

				// Same sizing as the published view: screen width less 12 dp per side, height
				// three quarters of that width.
				int width = AppUtil.getScreenWidth() - AppUtil.dpToPx(12) * 2;

				ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
				layoutParams.height = (int) (width * 3 / 4f);
				photoView.setLayoutParams(layoutParams);
				ImageLoader.loadImageWithoutAnimation(photoView, ImageUrlBuilder.buildUrl(url, width));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Must be called before createContentView, the only place bindData runs.
	 */
	public void setPagerTemp(PagerTemp pagerTemp) {
		this.pagerTemp = pagerTemp;
	}

	@Override
	protected LoadState getLoadState() {
		return LoadState.SUCCEED;
	}

	@Override
	protected View createContentView() {
		View view = AppUtil.inflateLayout(R.layout.f_photo_diary_manager);
		photoView = (ImageView) view.findViewById(R.id.f_photo_diay_photo);
		userIconView = (ImageView) view.findViewById(R.id.f_photo_diay_userIcon);
		contentView = (TextView) view.findViewById(R.id.f_photo_diay_content);
		likeNumView = (TextView) view.findViewById(R.id.likeNum);
		nicknameView = (TextView) view.findViewById(R.id.f_photo_diay_nickname);

		stateView = (TextView) view.findViewById(R.id.state);
		view.findViewById(R.id.pass).setOnClickListener(this);
		view.findViewById(R.id.kill).setOnClickListener(this);
		bindData();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pass:
			// 提交
			Calendar calendar = Calendar.getInstance();
			DatePickerDialog dialog = new DatePickerDialog(getActivity(), new PhotoDiaryDateListener(this), calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			dialog.show();

			break;
		case R.id.kill:
			// 杀死
			pagerTemp.setPubType(PagerTemp.PubType_FAIL);
			pagerTemp.saveEventually(new PubTypeSaveCallback(this));
			break;
		}
	}
}
