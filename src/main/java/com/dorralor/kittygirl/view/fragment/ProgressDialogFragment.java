/*
 * Modal loading dialog with an optional hint text. A message given to the constructor is applied
 * when the view is created, and setMessage can change it once the hint view exists. showDialog
 * adds the dialog under a fixed tag, with a fallback when show throws. dismiss tolerates a saved
 * instance state. The window has no title and a transparent background, so only the loading layout
 * is visible.
 */
package com.dorralor.kittygirl.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import fast.library.util.Logger;
import fast.library.util.StringUtil;

/**
 * Lint's ValidFragment check is silenced because of the message constructor. A fragment restored
 * by the system is built with the no-arg one, so its message is null and no hint is set.
 */
@SuppressLint("ValidFragment")
public class ProgressDialogFragment extends DialogFragment {

	private String message;

	public ProgressDialogFragment() {
		super();
	}

	public ProgressDialogFragment(String message) {
		this.message = message;
	}

	private TextView hintView;

	private void initViews(View parent) {
		hintView = (TextView) parent.findViewById(R.id.dialog_loading_hint);
		// Applies the constructor message now that hintView exists.
		setMessage(message);
	}

	/**
	 * Reports whether the fragment is added to a manager, not whether its window is on screen.
	 */
	public boolean isShowing() {
		return super.isAdded();
	}

	public void dismissProgress() {
		dismiss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_loading, container, false);

		initViews(rootView);

		// Makes the dialog window transparent so only the inflated layout draws.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return rootView;
	}

	/**
	 * Only if dismissAllowingStateLoss() throws is the error printed and dismiss() run instead.
	 */
	@Override
	public void dismiss() {
		try {
			super.dismissAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
			super.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Theme 0 keeps the default dialog theme and only drops the title bar.
		setStyle(STYLE_NO_TITLE, 0);
	}

	/**
	 * If show throws IllegalStateException, any fragment under the same tag is removed,
	 * this one is added in a fresh transaction, and the error is logged.
	 */
	public void showDialog(FragmentManager manager) {
		try {
			show(manager, "ProgressDialogFragment");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			FragmentTransaction ft = manager.beginTransaction();
			Fragment exist = getFragmentManager().findFragmentByTag("ProgressDialogFragment");
			if (exist != null) {
				ft.remove(exist);
			}
			// Uses the same tag as show, so a later showDialog finds and removes this instance.
			ft.add(this, "ProgressDialogFragment");
			ft.commit();
			Logger.errorWithThrowable("ProgressDialogFragment", "", e);
		}

	}

	public void setMessage(String message) {
		// Before onCreateView hintView is null and the call does nothing. Blank messages keep the
		// current hint, and the hint is never hidden again once shown.
		if (hintView != null && !StringUtil.isBlank(message)) {
			hintView.setText(message);
			hintView.setVisibility(View.VISIBLE);
		}
	}

}
