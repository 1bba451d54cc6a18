package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.view.widget.TagGroup;

import fast.library.util.AppUtil;

class TagChangeListener implements TagGroup.OnTagChangeListener {

    final TagEditorActivity activity;

    TagChangeListener(TagEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppend(TagGroup tagGroup, String tag) {
        // A fourth tag is warned about and taken off again (tags precede the input field); a
        // null tag array skips the check.
        if (tagGroup.getTags() != null && tagGroup.getTags().length > 3) {
            AppUtil.showToast("最多可添加三个标签");
            tagGroup.removeViewAt(3);
        }
    }

    @Override
    public void onDelete(TagGroup tagGroup, String tag) {

    }
}
