/*
 * Builds a header bar in code, as a FrameLayout with a left cluster (back icon, thin divider,
 * optional text) at the top-left, a title centered over the whole bar, and an optional right
 * button pinned to the right edge. The constructors read leftText, titleText, rightText and
 * backIcon from XML attributes into fields, and init() then builds the child views from them. The
 * right button exists only when rightText is non-blank or a showDefaultRightBtn overload is
 * called. The text setters go through mRightTV, while the listener and visibility setters look the
 * button up by the navi_right_btn id. Back behavior is attached afterwards with setBackListener or
 * setDefaultBackListener.
 */
package com.dorralor.kittygirl.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import fast.library.util.AppUtil;
import fast.library.util.StringUtil;

/**
 * 头部导航栏，显示标题、按钮
 * 
 */
public class NavigationBar extends FrameLayout {

	/**
	 * Width of the back icon slot in dp, converted to pixels with AppUtil.dpToPx in init.
	 */
	private static final int LEFT_LAYOUT_WIDTH = 49;
	private TextView mTitleTV;
	private TextView mLeftTV;
	private TextView mRightTV;
	private String mLeftText;
	private String mTitle;
	private String mRightText;
	private int mImageResId; // back button icon
	private LinearLayout mLeftLayout;
	private ImageView mLeftIV;

	public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Without an icon attribute the default back drawable is used.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.navigationbar);
		mLeftText = a.getString(R.styleable.navigationbar_leftText);
		mTitle = a.getString(R.styleable.navigationbar_titleText);
		mRightText = a.getString(R.styleable.navigationbar_rightText);
		mImageResId = a.getResourceId(R.styleable.navigationbar_backIcon, R.drawable.back_mtrl_am_alpha);
		// Recycling returns the TypedArray, so every attribute must be read into a field before
		// this call.
		a.recycle();

		// Must run after the attributes are read, because init uses mLeftText, mTitle, mRightText
		// and mImageResId.
		init();
	}

	public void setBackListener(OnClickListener l) {
		mLeftIV.setOnClickListener(l);
	}

	public void setDefaultBackListener(final Activity activity) {
		// Sets a new click listener on the icon, which replaces any listener set by
		// setBackListener.
		mLeftIV.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});
	}

	public NavigationBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NavigationBar(Context context) {
		this(context, null, 0);
	}

	private void init() {
		setBackgroundResource(R.color.primary);

		mLeftLayout = new LinearLayout(getContext());
		mLeftLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLeftLayout.setClickable(true);
		LinearLayout.LayoutParams lpImage = new LinearLayout.LayoutParams(
				AppUtil.dpToPx(LEFT_LAYOUT_WIDTH), LayoutParams.MATCH_PARENT);
		mLeftIV = new ImageView(getContext());
		mLeftIV.setId(R.id.navi_left_btn);
		mLeftIV.setScaleType(ImageView.ScaleType.CENTER);
		mLeftIV.setImageResource(mImageResId);
		mLeftIV.setBackgroundResource(R.drawable.selector_transparent_alpha);

		LinearLayout.LayoutParams lpDivider = new LinearLayout.LayoutParams(AppUtil.dpToPx(1),
				LayoutParams.MATCH_PARENT);
		// The divider is 1dp wide and inset 12dp at the top and bottom, so it is shorter than the
		// bar.
		lpDivider.setMargins(0, AppUtil.dpToPx(12), 0, AppUtil.dpToPx(12));
		View divider = new View(getContext());
		divider.setBackgroundResource(R.color.pink_d3);
		LinearLayout.LayoutParams lpLeftText = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		lpLeftText.gravity = Gravity.CENTER_VERTICAL;
		mLeftTV = new TextView(getContext());
		mLeftTV.setGravity(Gravity.CENTER_VERTICAL);
		mLeftTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		mLeftTV.setTextColor(Color.WHITE);
		mLeftTV.setPadding(AppUtil.dpToPx(10), 0, 0, 0);
		// Without a leftText attribute the text view stays empty, and only its 10dp left padding
		// follows the divider.
		if (mLeftText != null) {
			mLeftTV.setText(mLeftText);
		}
		mLeftLayout.addView(mLeftIV, lpImage);
		mLeftLayout.addView(divider, lpDivider);
		mLeftLayout.addView(mLeftTV, lpLeftText);
		// With no gravity in its FrameLayout params, the left cluster sits at the top-left, wraps
		// its width and fills the bar's height.
		addView(
				mLeftLayout,
				new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT));

		mTitleTV = new TextView(getContext());
		mTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		mTitleTV.setTextColor(Color.WHITE);
		mTitleTV.setText(mTitle);
		LayoutParams lpTitle = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Centered against the full bar width, not against the space left of the right button, so
		// a long title can overlap the left cluster.
		lpTitle.gravity = Gravity.CENTER;
		addView(mTitleTV, lpTitle);

		// When no rightText is given, mRightTV stays null until showDefaultRightBtn(String) is
		// called, and setRightBtnText and setRightBtnClickable depend on that view.
		if (!StringUtil.isBlank(mRightText)) {
			showDefaultRightBtn(mRightText);
		}
	}

	public void setLeftLayoutVisiable(int visiable) {
		mLeftLayout.setVisibility(visiable);
	}

	public void setLeftText(int resId) {
		setLeftText(AppUtil.getStringById(resId));
	}

	public void setLeftText(String text) {
		mLeftText = text;
		mLeftTV.setText(mLeftText);
	}

	public void setRightBtnClickable(boolean clickable) {
		mRightTV.setClickable(clickable);
	}

	public void setRightBtnOnClickListener(OnClickListener l) {
		// The lookup by id covers both the image and text variants of the right button, and the
		// call does nothing when neither has been added.
		View button = findViewById(R.id.navi_right_btn);
		if (button != null) {
			button.setOnClickListener(l);
		}
	}

	public void setRightBtnText(String text) {
		mRightText = text;
		mRightTV.setText(mRightText);
	}

	public void setRightBtnVisiable(int visiable) {
		View view = findViewById(R.id.navi_right_btn);
		view.setVisibility(visiable);
	}

	public void setTitle(int resId) {
		setTitle(AppUtil.getStringById(resId));
	}

	public void setTitle(String title) {
		mTitle = title;
		mTitleTV.setText(mTitle);
	}

	/**
	 * The image variant does not set mRightTV, so the text setters don't apply to it. Each call
	 * adds another view with the same id.
	 */
	public void showDefaultRightBtn(int resId) {
		ImageView imageView = new ImageView(getContext());
		imageView.setImageResource(resId);
		imageView.setId(R.id.navi_right_btn);
		FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lParams.gravity = Gravity.RIGHT;
		imageView.setPadding(AppUtil.dpToPx(15), 0, AppUtil.dpToPx(15), 0);
		addView(imageView, lParams);
	}

	public void showDefaultRightBtn(String normalText) {
		// Assigns mRightTV, the view used later by setRightBtnText and setRightBtnClickable.
		mRightTV = new TextView(getContext());
		mRightTV.setGravity(Gravity.CENTER);
		mRightTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		mRightTV.setTextColor(Color.WHITE);
		mRightTV.setBackgroundResource(R.drawable.selector_transparent_alpha);
		mRightTV.setText(normalText);
		mRightTV.setId(R.id.navi_right_btn);
		FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lParams.gravity = Gravity.RIGHT;
		mRightTV.setPadding(AppUtil.dpToPx(15), 0, AppUtil.dpToPx(15), 0);
		mRightTV.setGravity(Gravity.CENTER);
		addView(mRightTV, lParams);
	}
}
