/*
 * Focuses the owner's edit box and shows the soft keyboard for it, running later from the queue
 * that DiaryEditAdapter.focusEditText posts it to.
 */
package com.dorralor.kittygirl.view.topicdetail;

import com.dorralor.kittygirl.helper.KeyboardUtils;

import fast.library.util.AppUtil;

class DiaryFocusRunnable implements Runnable {
	final DiaryEditAdapter owner;

	DiaryFocusRunnable(DiaryEditAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.editText.requestFocus();
        KeyboardUtils.showSoftInput(AppUtil.getContext(), owner.editText);
	}
}
