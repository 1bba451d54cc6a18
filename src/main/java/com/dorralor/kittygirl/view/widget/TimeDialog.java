/*
 * Shows a popup with three pickers for year, month and day and hands the chosen date to a CallBack
 * as a "year-MM-dd" string. The constructor builds the popup from a layout, fills the three label
 * arrays, then binds each picker to its array and starts it on today's date. The save text view
 * reads the pickers' current indexes, looks up the labels, calls onSelected and closes the popup.
 * Years offered are the current year Y and the next four, so picking index 2, month index 0 and
 * day index 8 yields "Y+2-01-09".
 */
package com.dorralor.kittygirl.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import java.util.Calendar;

public class TimeDialog {

	private Context context;

	private PopupWindow mPopupWindow;

	private View mView;

	PickerView mUserYear;

	PickerView mUserMonth;

	PickerView mUserDay;

	String[] years;

	String[] monthes;

	String[] days;

	private Calendar now;

	private TextView mSaveBtn;

	private int height;
	
	CallBack listener;

	public TimeDialog(Context context) {
		this.context = context;
		initDialog();
	}

	/**
	 * Always builds 31 labels "01" to "31", whatever the month; index below 9 gets a leading zero,
	 * so index 8 gives "09" and index 9 gives "10".
	 */
	private String[] getDayData() {
		String[] days = new String[31];
		for (int i = 1, index = 0; index < days.length;i++, index++) {
			if (index < 9) {
				days[index] = "0" + i;
			} else {
				days[index] = String.valueOf(i);
			}
		}
		return days;
	}

	/**
	 * Builds 12 labels "01" to "12" with the same zero padding as the day labels.
	 */
	private String[] getMonthData() {
		String[] months = new String[12];
		for (int i = 1, index = 0; index < months.length;i++, index++) {
			if (index < 9) {
				months[index] = "0" + i;
			} else {
				months[index] = String.valueOf(i);
			}
		}
		return months;
	}

	/**
	 * Also sets now, which initMonth and initDay read later, so this must run before them;
	 * initData calls it first.
	 */
	private String[] getYear() {
		now = Calendar.getInstance();
		String[] years = new String[5];
		for (int i = 0; i < years.length; i++) {
			years[i] = String.valueOf(now.get(Calendar.YEAR) + i);
		}
		return years;
	}

	/**
	 * Runs before initView because the picker setup reads these arrays and now.
	 */
	private void initData() {
		years = getYear();
		monthes = getMonthData();
		days = getDayData();
	}

	/**
	 * 初始化
	 */
	private void initDay() {
		mUserDay.setMaxValue(days.length - 1);// 在更新范围之前最大值。
		mUserDay.setMinValue(0);// 范围更新之前的最小值。
		mUserDay.setDisplayedValues(days);// 要显示的范围内的值
		mUserDay.setFocusable(true);// 是否可获得焦点
		mUserDay.setFocusableInTouchMode(true);// 是否在触摸模式下，得到焦点
		mUserDay.setEditTextInput(false);// 是否能编辑
		mUserDay.setValue(now.get(Calendar.DAY_OF_MONTH) - 1);// 当前选中的位置: the day of month is 1-based, the index 0-based
	}

	/**
	 * 初始化
	 */
	private void initDialog() {
		// The same height sizes the popup and, negated, offsets it in show().
		height=(int) context.getResources().getDimension(R.dimen.d_266);
		
		if (mPopupWindow == null) {
			mView = View.inflate(context, R.layout.user_info_birthday, null);
			mPopupWindow = new PopupWindow(mView, LayoutParams.MATCH_PARENT,height);
		}
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setAnimationStyle(R.style.popup_window_style);
		// A background drawable together with outside-touchable lets a tap outside the popup
		// dismiss it on older platform releases.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

		initData();
		initView();
	}

	/**
	 * 初始化
	 */
	private void initMonth() {
		mUserMonth.setMaxValue(monthes.length - 1);
		mUserMonth.setMinValue(0);
		mUserMonth.setDisplayedValues(monthes);
		mUserMonth.setFocusable(true);
		mUserMonth.setFocusableInTouchMode(false);
		mUserMonth.setEditTextInput(false);
		// Calendar.MONTH is zero-based (January is 0), so it is already the array index and needs
		// no -1, unlike the day.
		mUserMonth.setValue(now.get(Calendar.MONTH));
	}

	/**
	 * 获取控件对应的id
	 */


	private void initView() {
		mUserYear = (PickerView) mView.findViewById(R.id.user_picker_year);
		mUserMonth = (PickerView) mView.findViewById(R.id.user_picker_month);
		mUserDay = (PickerView) mView.findViewById(R.id.user_picker_day);
		mSaveBtn = (TextView) mView.findViewById(R.id.user_info_dialog_title_tv);
		mSaveBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if(listener!=null){
					// Each picker ranges over 0 to length-1 of its array, so its value indexes the
					// labels directly.
					final String time = years[mUserYear.getValue()] + "-" + monthes[mUserMonth
							.getValue()] + "-" + days[mUserDay.getValue()];
					if (time != null) {
						listener.onSelected(time);
						close();
					}
				}
			}
		});

		initYear();
		initMonth();
		initDay();
	}

	/**
	 * 初始化
	 */
	private void initYear() {
		mUserYear.setMaxValue(years.length - 1);
		mUserYear.setMinValue(0);
		mUserYear.setDisplayedValues(years);
		mUserYear.setFocusable(true);
		mUserYear.setFocusableInTouchMode(true);
		mUserYear.setEditTextInput(false);
		// Index 0 is the current year.
		mUserYear.setValue(0);
	}

	public void close() {
		// The check lets close() be called when the popup is not shown.
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	/**
	 * 设置点击事件
	 */
	public void setListener(CallBack listener) {
		this.listener = listener;
	}

	@SuppressLint("NewApi")
	public void show(View v) {
		// showAsDropDown places the popup below the anchor; shifting it up by its own height lines
		// its bottom up with the anchor's bottom edge.
		mPopupWindow.showAsDropDown(v, 0, -height);
	}

	public void showAtLocation(View v) {
		// Defaults to the bottom of the anchor's window with no offset.
		showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	public void showAtLocation(View v, int gravity, int x, int y) {
		mPopupWindow.showAtLocation(v, gravity, x, y);
	}

	public interface CallBack {

		 public abstract void onSelected(String time);
	
	}
}
