/*
 * A two-button confirmation dialog with no title and a transparent window; its message text comes
 * from the constructor. Callers register a LoadStateListener to hear which button was pressed.
 * Both show and dismiss catch the exceptions that fragment transactions raise, so the dialog can
 * still be shown or hidden when the normal path fails.
 */
package com.dorralor.kittygirl.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import fast.library.util.Logger;

@SuppressLint("ValidFragment")
public class MyDialogFragment extends DialogFragment implements View.OnClickListener {
	@Override
	public void dismiss() {
		// dismissAllowingStateLoss() is tried first, and dismiss() is the fallback if it throws.
		try {
			super.dismissAllowingStateLoss();
		}catch (Exception e) {
			e.printStackTrace();
			super.dismiss();
		}
	}
	/**
	 * The text lives only in this field, not in the fragment arguments. A dialog the system
	 * recreates through the no-argument constructor therefore shows no message.
	 */
	public MyDialogFragment(String content) {
		super();
		this.content = content;
	}
	public MyDialogFragment() {
		super();
	}
	private String content ; 
	private LoadStateListener listener;
	private void bindViews(View v) {
		contentView = (TextView) v.findViewById(R.id.mydialog_content);
		cancelButton = (Button) v.findViewById(R.id.mydialog_cancel_btn);
		confirmButton = (Button) v.findViewById(R.id.mydialog_confirm_btn);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		contentView.setText(content);
	}

	private TextView contentView;
	private Button cancelButton;
	private Button confirmButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.mydialog_layout, container, false);
		bindViews(v);
		// Colour 0 is fully transparent, so only the inflated layout's own background is visible.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passing theme 0 keeps the default dialog theme while applying the no-title style.
		setStyle(STYLE_NO_TITLE, 0);
	}

	public void show(FragmentManager manager) {
		// If the normal show throws IllegalStateException, the catch path removes any fragment
		// already tagged dialog, adds this one with a plain commit and logs the error.
		try {
			this.show(manager, "dialog");
		} catch (IllegalStateException e) {
			e.printStackTrace();

			FragmentTransaction ft = manager.beginTransaction();
			Fragment prev = getFragmentManager().findFragmentByTag("dialog");
			if (prev != null) {
				ft.remove(prev);
			}
			ft.add(this, "dialog");
			ft.commit();
			Logger.errorWithThrowable("MyDialogFragment","", e);
		}

	}

	public void setListener(LoadStateListener listener) {
		// A null listener is ignored, so any listener set earlier stays in place.
		if (listener != null)
			this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mydialog_cancel_btn:
			// Cancel runs dismiss() and then reports onLoaded. Confirm only reports onLoading and leaves
			// closing to the listener.
			dismiss();
			if (listener != null)
				listener.onLoaded();
			break;
		case R.id.mydialog_confirm_btn:
			if (listener != null)
				listener.onLoading();
			break;

		default:
			break;
		}
	}
}
