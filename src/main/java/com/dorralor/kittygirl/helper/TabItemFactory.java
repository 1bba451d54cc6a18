/*
 * Builds a tab indicator view in code: a FrameLayout centering a vertical LinearLayout with a 25
 * dp icon above a 12 sp title. The title color comes from a color state list, so it follows the
 * view's state.
 */
package com.dorralor.kittygirl.helper;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import fast.library.util.AppUtil;

public class TabItemFactory {

	public static View createTabView(int imgId, String title) {

		// The outer frame takes its size from its parent; the wrap-sized box inside it is centered
		// through FrameLayout gravity.
		FrameLayout frame = new FrameLayout(AppUtil.getContext());
		LinearLayout box = new LinearLayout(AppUtil.getContext());
		FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		boxParams.gravity = Gravity.CENTER;
		box.setLayoutParams(boxParams);
		box.setOrientation(LinearLayout.VERTICAL);
		ImageView img = new ImageView(AppUtil.getContext());
		int size = AppUtil.dpToPx(25);
		// The height is one pixel taller than the width. CENTER_INSIDE scales the drawable down to
		// fit without cropping and never enlarges it.
		LinearLayout.LayoutParams imgp = new LinearLayout.LayoutParams(size, size + 1);
		imgp.gravity = Gravity.CENTER_HORIZONTAL;
		img.setLayoutParams(imgp);
		img.setScaleType(ScaleType.CENTER_INSIDE);
		img.setImageResource(imgId);

		TextView txt = new TextView(AppUtil.getContext());
		LinearLayout.LayoutParams txtp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// A 4 dp gap separates the icon and the title.
		txtp.setMargins(0, AppUtil.dpToPx(4), 0, 0);
		txtp.gravity = Gravity.CENTER_HORIZONTAL;
		txt.setLayoutParams(txtp);
		txt.setTextColor(AppUtil.getColorStateList(R.drawable.selector_text_tab));
		txt.setText(title);
		// The size is in sp, so it follows the user's font scale.
		txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		box.addView(img);
		box.addView(txt);

		frame.addView(box);
		return frame;

	}
}
