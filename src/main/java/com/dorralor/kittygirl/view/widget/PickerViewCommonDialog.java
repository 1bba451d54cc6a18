/*
 * Shows a single-column picker popup over a caller-supplied string array, with a title and a save
 * button. The constructor stores the array and an optional format string, inflates
 * dialog_pickerview_comon into a PopupWindow d_266 tall, and sets up the picker. As the selection
 * moves, the change listener rewrites the picker's displayed array in place, restoring the plain
 * text of the previous entry and wrapping the new one with mFormat. Save passes mSelectedValue and
 * the matching entry of mDisplayedValues to the listener, then closes the popup whether or not a
 * listener is set.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

/**
 * 通用弹窗类
 * 
 */
public class PickerViewCommonDialog {
	protected static final String TAG = PickerViewCommonDialog.class
			.getSimpleName();
	private Context context;
	private int height;

	PickerView mPickerView;

	private PopupWindow mPopupWindow;

	private TextView mSaveBtn;

	private View mView;
	private TextView mTitleTv;
	PickerViewListener listener;

	String[] mDisplayedValues;
	String mFormat;
	protected int mSelectedValue;

	public PickerViewCommonDialog(Context context, String[] values,
			String format) {
		this.context = context;
		mDisplayedValues = values;
		setSelectedStringFormat(format);
		initDialog();
	}

	public PickerViewCommonDialog(Context context, String[] values) {
		this.context = context;
		mDisplayedValues = values;
		// Leaves mFormat null, so entries are shown unchanged when the selection moves.
		initDialog();
	}

	/**
	 * 初始化弹窗，内容和标题
	 */
	private void initDialog() {
		// 计算popup的高度
		this.height = (int) (context.getResources().getDimension(
				R.dimen.d_266));
		mView = View.inflate(context, R.layout.dialog_pickerview_comon, null);
		mTitleTv = (TextView) mView.findViewById(R.id.dialog_pickerview_title);
		mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
				this.height);

		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		// 设置动画样式
		mPopupWindow.setAnimationStyle(R.style.popup_window_style);
		// 设置背景
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

		// 初始化界面
		initView();
	}

	private void initView() {
		mPickerView = (PickerView) mView.findViewById(R.id.user_picker_province);
		mPickerView.setMinValue(0);
		// The value range runs from 0 to length-1, so each picker value maps to one array entry.
		mPickerView.setMaxValue(mDisplayedValues.length - 1);
		mPickerView.setDisplayedValues(mDisplayedValues);
		mPickerView.setFocusable(true);
		mPickerView.setFocusableInTouchMode(true);

		mPickerView.setEditTextInput(false);
		if (mFormat != null) {
		}
		mPickerView
				.setOnValueChangedListener(new PickerView.OnValueChangeListener() {
					// Holds the unformatted text of the currently selected entry so it can be put
					// back when the selection moves away.
					String preDisplayedValue;

					@Override
					public void onValueChange(PickerView picker, int oldVal,
							int newVal) {
						// mSelectedValue changes only here and in setSelectedValue, so with
						// neither it keeps the int default of 0.
						mSelectedValue = newVal;
						if (preDisplayedValue != null) {
							// The array index is the value minus the minimum, which stays correct
							// even if the minimum is later set above 0.
							picker.getDisplayedValues()[oldVal
									- picker.getMinValue()] = preDisplayedValue;
						}
						preDisplayedValue = picker.getDisplayedValues()[newVal
								- picker.getMinValue()];

						// With format "[%s]" and entries {"a","b"}, moving from 0 to 1 saves "b"
						// and shows "[b]". Moving back restores "b" and shows "[a]".
						if (mFormat != null) {
							picker.getDisplayedValues()[newVal
									- picker.getMinValue()] = String.format(
									mFormat,
									picker.getDisplayedValues()[newVal
											- picker.getMinValue()]);
						}
						// On the first change preDisplayedValue is still null, so the old entry is
						// not restored above. When the move starts from the minimum, this copies
						// mDisplayedValues[0] back into slot 0.
						if (oldVal == picker.getMinValue()) {
							mPickerView.getDisplayedValues()[0] = mDisplayedValues[0];
						}
					}
				});
		mSaveBtn = (TextView) mView
				.findViewById(R.id.user_info_dialog_title_tv);
		mSaveBtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Reports the raw value together with the entry taken from mDisplayedValues at
					// that value minus the minimum.
					listener.onSelected(mSelectedValue, mDisplayedValues[mSelectedValue-mPickerView.getMinValue()]);
				}
				close();
			}
		});
	}

	public void close() {
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	public PickerView getPickerView() {
		return mPickerView;
	}

	public void setListener(PickerViewListener listener) {
		this.listener = listener;
	}

	public void setSelectedStringFormat(String format) {
		this.mFormat = format;
	}

	/**
	 * Sets both the field and the picker, so Save reports this value even if the user never
	 * scrolls.
	 */
	public void setSelectedValue(int value) {
		this.mSelectedValue = value;
		mPickerView.setValue(mSelectedValue);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 *            title
	 */
	public void setTitle(String title) {
		mTitleTv.setText(title);
	}

	public void show(View anchor) {
		// The -height offset lifts the popup by its own height, so its bottom lines up with the
		// anchor's bottom instead of its top.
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

	/**
	 * 确认后的回调监听
	 */
	public interface PickerViewListener {
		public void onSelected(int nSelectedValue, String displayValue);
	}

}
