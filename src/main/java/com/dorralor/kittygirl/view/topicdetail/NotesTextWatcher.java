/*
 * Saves the note edit box's whole text under the "notesTemp" preference key on every change;
 * NotesAdapter restores it as a draft when it builds its view.
 */
package com.dorralor.kittygirl.view.topicdetail;

import com.dorralor.kittygirl.view.widget.MyTextWatcher;

import fast.library.util.PrefsUtil;

class NotesTextWatcher extends MyTextWatcher {
	final NotesAdapter owner;

	NotesTextWatcher(NotesAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		PrefsUtil.putString("notesTemp",s.toString());
	}
}
