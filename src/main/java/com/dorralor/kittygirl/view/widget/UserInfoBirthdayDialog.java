/*
 * Shows a popup with year, month and day pickers for a birth date and reports "year-MM-dd" to a
 * CallBack. The year list holds 42 years, from 59 down to 18 years before the current one, and
 * opens on the year 24 years back; month and day open on today's. Building the label arrays also
 * records these default indexes, and the pickers' change listeners overwrite them as the user
 * scrolls.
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

import com.dorralor.kittygirl.view.widget.PickerView.OnValueChangeListener;

import java.util.Calendar;

/**
 * Birthday picker. Picked indexes live in selectYear, selectMonth and selectDay, which the change
 * listeners keep current; the save button reads those fields, not the pickers.
 */
public class UserInfoBirthdayDialog {

	private Context context;

	private PopupWindow mPopupWindow;

	private View mView;

	private PickerView mUserYear;

	private PickerView mUserMonth;

	private PickerView mUserDay;

	String[] years;

	String[] monthes;

	String[] days;

	private Calendar now;

	private TextView mSaveBtn;

	private int height;

	int selectYear;

	int selectMonth;

	int selectDay;

	CallBack listener;

	public UserInfoBirthdayDialog(Context context) {
		this.context = context;
		initDialog();
	}

	/**
	 * 获取日期
	 */
	private String[] getDayData() {
		// Also records today's index in selectDay; reads now, which getYear sets, so getYear must
		// run first.
		String[] days = new String[31];
		for (int i = 1, index = 0; index < days.length; i++, index++) {
			if (index < 9) {
				days[index] = "0" + i;
			} else {
				days[index] = String.valueOf(i);
			}
			// On the 15th, DAY_OF_MONTH - 1 is 14, so selectDay becomes 14 and the label there is
			// "15".
			if (index == now.get(Calendar.DAY_OF_MONTH) - 1) {
				selectDay = index;
			}
		}
		return days;
	}

	/**
	 * 获取月份
	 */
	private String[] getMonthData() {
		String[] months = new String[12];
		for (int i = 1, index = 0; index < months.length; i++, index++) {
			if (index < 9) {
				months[index] = "0" + i;
			} else {
				months[index] = String.valueOf(i);
			}
			// Calendar.MONTH is zero-based, so the matching index needs no -1.
			if (index == now.get(Calendar.MONTH)) {
				selectMonth = index;
			}
		}
		return months;
	}

	/**
	 * Sets now for the month and day builders, which initData calls after this.
	 */
	private String[] getYear() {
		now = Calendar.getInstance();

		String[] years = new String[42];
		// j counts down as i counts up: i = 0 gives the year 59 years back and i = 41 gives j =
		// 18, the year 18 years back, oldest first.
		for (int i = 0, j = 59; i < years.length; i++, j--) {
			int currentYear = now.get(Calendar.YEAR) - j;
			// The year 24 back sits at j = 24, which is i = 35, so selectYear defaults to 35.
			if (currentYear == now.get(Calendar.YEAR) - 24) {
				selectYear = i;
			}
			years[i] = String.valueOf(currentYear);
		}

		return years;
	}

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
		mUserDay.setValue(now.get(Calendar.DAY_OF_MONTH) - 1);// 当前选中的位置
		// Without this listener selectDay would keep its default and the save button would report
		// today's day whatever was picked.
		mUserDay.setOnValueChangedListener(new OnValueChangeListener() {

			public void onValueChange(PickerView picker, int oldVal, int newVal) {
				selectDay = newVal;
			}
		});
	}

	/**
	 * 初始化
	 */
	private void initDialog() {
		height = (int) context.getResources().getDimension(R.dimen.d_266);

		if (mPopupWindow == null) {
			mView = View.inflate(context, R.layout.user_info_birthday, null);
			mPopupWindow = new PopupWindow(mView, LayoutParams.MATCH_PARENT,
					height);
		}
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setAnimationStyle(R.style.popup_window_style);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

		// Order matters: initView seeds the pickers from the arrays and select* values built here.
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
		// Zero-based Calendar.MONTH is used as the index directly.
		mUserMonth.setValue(now.get(Calendar.MONTH));
		mUserMonth.setOnValueChangedListener(new OnValueChangeListener() {

			public void onValueChange(PickerView picker, int oldVal, int newVal) {
				selectMonth = newVal;
			}
		});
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
				if (listener != null) {
					// Pressing save without scrolling reports the year 24 back with today's month
					// and day.
					final String time = years[selectYear] + "-"
							+ monthes[selectMonth] + "-" + days[selectDay];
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
		// Opens the year picker on the default index, 35, rather than at the top of the list.
		mUserYear.setValue(selectYear);
		mUserYear.setOnValueChangedListener(new OnValueChangeListener() {

			public void onValueChange(PickerView picker, int oldVal, int newVal) {
				selectYear = newVal;
			}
		});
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
		// Raising the popup by its own height lines its bottom up with the anchor's bottom edge.
		mPopupWindow.showAsDropDown(v, 0, -height);
	}

	public void showAtLocation(View v) {
		showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	public void showAtLocation(View v, int gravity, int x, int y) {
		mPopupWindow.showAtLocation(v, gravity, x, y);
	}

	public interface CallBack {

		 public abstract void onSelected(String time);
	
	}
}
