/*
 * Displays one Pager entry as an article: its text, publish date, author nickname and avatar, and
 * for type 2 entries the diary's like count. setPager must be called before the view is built,
 * because createContentView binds the data right after looking up its views; with no pager the
 * views keep their layout defaults. There is nothing to load, so getLoadState reports success at
 * once. Tapping the like button delegates to PhotoDiaryFragment.toggleLike, which gets the pager
 * and the like-count view.
 */
package com.dorralor.kittygirl.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.Diary;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Pager;
import com.dorralor.kittygirl.helper.ImageLoader;

import fast.library.fragment.BaseLoadingFragment;
import fast.library.util.AppUtil;
import fast.library.widget.LoadState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ArticleDiaryFragment extends BaseLoadingFragment implements View.OnClickListener {
	@Override
	protected LoadState getLoadState() {
		return LoadState.SUCCEED;
	}

	@Override
	protected View createContentView() {
		View view = AppUtil.inflateLayout(R.layout.f_article_diary);
		 userIcon = (ImageView) view.findViewById(R.id.f_photo_diay_userIcon);
		 titleView = (TextView) view.findViewById(R.id.f_article_diay_title);
		 contentView = (TextView) view.findViewById(R.id.f_article_diay_content);
		 dateView = (TextView) view.findViewById(R.id.f_photo_diay_date);
		 likeNumView = (TextView) view.findViewById(R.id.likenum);
		 likeButton = (ImageView) view.findViewById(R.id.like);
		 nicknameView = (TextView) view.findViewById(R.id.f_photo_diay_nickname);
		 
		 likeButton.setOnClickListener(this);
		 // This runs after every view lookup so that bindData can write into the fields.
		 bindData();
		return view;
	}
	private TextView nicknameView;
	private ImageView likeButton;
	private TextView likeNumView;
	private TextView contentView;
	private TextView titleView;
	private TextView dateView;
	private ImageView userIcon;

	Pager pager ;
	/**
	 * Any exception while binding, such as a publish date that fails to parse, is caught and
	 * printed, and the steps after the failing one are skipped.
	 */
	private void bindData() {
		if(pager != null){
			try {
				// Only type 2 supplies a Diary whose like count is shown; other types leave the
				// count view as laid out.
				switch (pager.getType()) {
				case 2:
					Diary diary = pager.getDiary() ;
					if(diary != null) likeNumView.setText(""+diary.getLikeNum());
					break;

				default:
					break;
				}
				contentView.setText(pager.getContent());
				// publishDate is an integer in yyyyMMdd form. It is parsed as text and reformatted
				// with dots between year, month and day. Zero or a negative value leaves the date
				// view untouched.
				if(pager.getPublishDate() > 0){
					SimpleDateFormat parser=new SimpleDateFormat("yyyyMMdd");
						Date parsedDate = parser.parse(""+pager.getPublishDate());
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
						dateView.setText(dateFormat.format(parsedDate));

				}
				MyUser user = pager.getPubUser() ;
				nicknameView.setText(user.getNickName());
				ImageLoader.loadAvatar(userIcon, user.getPortrait() , true);

				List<String> imgUrls = pager.getPhotos() ;
				if(imgUrls != null && !imgUrls.isEmpty()){
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void setPager(Pager pager) {
		this.pager = pager;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.like:
			PhotoDiaryFragment.toggleLike(this, v, pager, likeNumView);
			break;

		default:
			break;
		}
	}
}
