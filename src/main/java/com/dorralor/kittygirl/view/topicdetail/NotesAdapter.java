/*
 * Free-note form: an edit box that restores a draft from the "notesTemp" preference key and is
 * kept in sync by NotesTextWatcher on every change. getContent returns the current text.
 * updateView leaves the view as it is, so the bound Diary does not affect what is shown.
 */
package com.dorralor.kittygirl.view.topicdetail;

import android.view.View;
import android.widget.EditText;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.Diary;

import fast.library.holder.BaseHolder;
import fast.library.util.AppUtil;
import fast.library.util.PrefsUtil;
import fast.library.util.StringUtil;

/**
 * 随记
 */
public class NotesAdapter extends BaseHolder<Diary> {
	private EditText editText;

	@Override
	protected View createView() {
		View view = AppUtil.inflateLayout(R.layout.item_notes);
		editText = (EditText) view.findViewById(R.id.item_notes_et);
		String temp = PrefsUtil.getString("notesTemp", null);
		if(!StringUtil.isBlank(temp)){
			editText.setText(temp);
		}
		// Attached after the draft is restored, so restoring does not rewrite the key.
		editText.addTextChangedListener(new NotesTextWatcher(this));
		return view;
	}

	@Override
	public void updateView() {

	}

	/**
	 * Requires createView to have run first, since editText is set only there.
	 */
	public String getContent() {
		return editText.getText().toString();
	}

}
