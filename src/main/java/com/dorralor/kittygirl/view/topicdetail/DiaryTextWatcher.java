/*
 * Saves the diary edit box's whole text under the "diaryTemp" preference key on every change;
 * DiaryEditAdapter reads that key back as a draft when it builds its view.
 */
package com.dorralor.kittygirl.view.topicdetail;

import com.dorralor.kittygirl.view.widget.MyTextWatcher;

import fast.library.util.PrefsUtil;

class DiaryTextWatcher extends MyTextWatcher {
	final DiaryEditAdapter owner;

	DiaryTextWatcher(DiaryEditAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		PrefsUtil.putString("diaryTemp",s.toString());
	}
}
