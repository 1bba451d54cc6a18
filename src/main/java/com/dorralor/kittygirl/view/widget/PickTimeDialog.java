/*
 * Shows a bottom-sheet popup with two pickers, one for hours 00–23 and one for minutes 00–59. The
 * constructor inflates pick_time into a PopupWindow that fills the parent width and is d_266 tall,
 * fills the label arrays, and then wires the pickers, so initData must come before initView. The
 * default selection is 09:30. On save the chosen pair is sent to the CallBack as a label plus the
 * raw indices, and the popup closes. With no listener set, the save tap does nothing and the popup
 * stays open.
 */
package com.dorralor.kittygirl.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

public class PickTimeDialog {

	String[] hours;
	String[] minites;
	PickerView mPickerLeft;
	PickerView mPickerRight;
	private PopupWindow mPopupWindow;
	private TextView mSaveBtn;
	private View mView;
	private int height;
	private Context context;
	CallBack listener;

	public PickTimeDialog(Context context) {
		this.context = context;
		initDialog();
	}

	/**
	 * Pads single digits with a zero, so i=7 gives "07" and i=15 gives "15". The index equals the
	 * hour, so a picker value maps straight to the hour it shows.
	 */
	private String[] getHours() {
		String[] hours = new String[24];
		for (int i = 0; i < hours.length; i++) {
			if (i < 10) {
				hours[i] = "0" + i;
			} else {
				hours[i] = String.valueOf(i);
			}
		}
		return hours;
	}

	private String[] getMinites() {
		String[] minites = new String[60];
		for (int i = 0; i < minites.length; i++) {
			if (i < 10) {
				minites[i] = "0" + i;
			} else {
				minites[i] = String.valueOf(i);
			}
		}
		return minites;
	}

	private void initData() {
		// Both arrays must exist before initView, because initHour and initMinites read their
		// lengths.
		minites = getMinites();
		hours = getHours();
	}

	private void initDialog() {
		// 计算popup的高度
		this.height = (int) (context.getResources().getDimension(
				R.dimen.d_266));
		// 初始化view
		if (mPopupWindow == null) {
			mView = View.inflate(context, R.layout.pick_time, null);
			mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
					this.height);
		}
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		// 设置动画样式
		mPopupWindow.setAnimationStyle(R.style.popup_window_style);
		// 设置背景
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 初始化数据
		initData();
		// 初始化界面
		initView();
	}

	private void initHour() {
		mPickerLeft.setMaxValue(hours.length - 1);
		mPickerLeft.setMinValue(0);
		mPickerLeft.setDisplayedValues(hours);
		mPickerLeft.setFocusable(true);
		mPickerLeft.setFocusableInTouchMode(true);
		mPickerLeft.setEditTextInput(false);
		// Value 9 shows "09".
		mPickerLeft.setValue(9);
	}

	private void initMinites() {
		mPickerRight.setMaxValue(minites.length - 1);
		mPickerRight.setMinValue(0);
		mPickerRight.setDisplayedValues(minites);
		mPickerRight.setFocusable(true);
		mPickerRight.setFocusableInTouchMode(true);
		mPickerRight.setEditTextInput(false);
		mPickerRight.setValue(30);
	}

	private void initView() {
		mPickerLeft = (PickerView) mView.findViewById(R.id.picker_left);
		mPickerRight = (PickerView) mView.findViewById(R.id.picker_right);
		mSaveBtn = (TextView) mView
				.findViewById(R.id.user_info_dialog_title_tv);
		mSaveBtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					// For example, picker values 9 and 30 give "09时30分".
					String value = hours[mPickerLeft.getValue()] + "时"
							+ minites[mPickerRight.getValue()] + "分";
					listener.onSelected(value, mPickerLeft.getValue(), mPickerRight.getValue());
					close();
				}
			}
		});
		initHour();
		initMinites();
	}

	public void close() {
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	public void setListener(CallBack listener) {
		this.listener = listener;
	}

	@SuppressLint("NewApi")
	public void show(View anchor) {
		// Showing as a drop-down would place the popup's top at the anchor's bottom, and the
		// -height offset shifts it up so its bottom lines up with the anchor's bottom.
		mPopupWindow.showAsDropDown(anchor, 0, -height);
	}

	/**
	 * Shows the popup at the bottom of the window.
	 */
	public void showAtLocation(View bgLayout) {
		showAtLocation(bgLayout, Gravity.BOTTOM, 0, 0);
	}

	public void showAtLocation(View bgLayout, int gravity, int x, int y) {
		mPopupWindow.showAtLocation(bgLayout, gravity, x, y);
	}

	public interface CallBack {
		public void onSelected(String value, int hour, int minite);
	}
}
