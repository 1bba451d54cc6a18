/*
 * Holds the diary writing form: a date label set to today and an edit box that restores a draft
 * saved under the "diaryTemp" preference key. A DiaryTextWatcher writes every change back to that
 * key, so the draft survives the view being rebuilt. getContent reads the current text, and
 * focusEditText posts a DiaryFocusRunnable that focuses the box and raises the keyboard.
 */
package com.dorralor.kittygirl.view.topicdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import fast.library.holder.BaseHolder;
import fast.library.util.AppUtil;
import fast.library.util.DateUtil;
import fast.library.util.PrefsUtil;
import fast.library.util.StringUtil;

/**
 * 日记写内容
 */
public class DiaryEditAdapter extends BaseHolder {
	private String content;
	/**
	 * Package-private so DiaryFocusRunnable can focus it.
	 */
	EditText editText;
	private TextView dateView;

	@Override
	protected View createView() {
		View view = AppUtil.inflateLayout(R.layout.item_diary);
		editText = (EditText) view.findViewById(R.id.item_diary_et);
		dateView = (TextView) view.findViewById(R.id.date);
		dateView.setText(DateUtil.getTodayString());
		String temp = PrefsUtil.getString("diaryTemp", null);
		// A missing or blank draft leaves the layout's own initial text.
		if(!StringUtil.isBlank(temp)){
			editText.setText(temp);
		}
		// The watcher is attached after the draft is restored, so restoring does not write the key
		// again.
		editText.addTextChangedListener(new DiaryTextWatcher(this));
		return view;
	}

	@Override
	public void updateView() {

	}

	public String getContent() {
		content = editText.getText().toString();
		return content;
	}

	public void focusEditText() {
		// Before createView this is null and nothing is posted.
		if (editText != null) {
			AppUtil.post(new DiaryFocusRunnable(this));
		} 
	}

}
