package com.dorralor.kittygirl.view.fragment;

import android.content.DialogInterface;

class DismissBackListener implements DialogInterface.OnDismissListener {
    final PhotoDiaryApplyCallback owner;

    DismissBackListener(PhotoDiaryApplyCallback photoDiaryApplyCallback) {
        this.owner = photoDiaryApplyCallback;
    }

    /**
     * Any dismissal of the dialog, however it happens, is followed by onBackPressed on
     * fragment.getActivity().
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.fragment.getActivity().onBackPressed();
    }
}
