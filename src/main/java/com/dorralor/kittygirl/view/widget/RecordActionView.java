package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import fast.library.util.Logger;

/**
 * 录音的点击View，提供按下、松开、完成的状态转换
 */
public class RecordActionView extends TextView {

	private static final String TAG = "RecordActionView";

	ActionListener mListener;

	public RecordActionView(Context context) {
		super(context);
	}

	public RecordActionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecordActionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Always returns true, so after ACTION_DOWN the view keeps the gesture and receives the
	 * matching ACTION_UP. Down dims to 0.6 and calls onStart; up or cancel restores the view and
	 * calls onComplete.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// A cancel, as when a scrolling parent takes the gesture, ends the take as a release does.
		case MotionEvent.ACTION_CANCEL:
			Logger.info(TAG, "ACTION_CANCEL");
		case MotionEvent.ACTION_UP:
			Logger.info(TAG, "ACTION_UP");
			setText("按住说话");
			setAlpha(1f);
			if (mListener != null) {
				mListener.onComplete();
			}
			break;
		case MotionEvent.ACTION_DOWN:
			Logger.info(TAG, "ACTION_DOWN");
			setText("松开保存");
			setAlpha(0.6f);
			if (mListener != null) {
				mListener.onStart();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			Logger.info(TAG, "ACTION_MOVE");
			break;
		}
		return true;
	}

	public void setActionListener(ActionListener listener) {
		mListener = listener;
	}

	public interface ActionListener {
		void onStart();

		void onComplete();
	}
}
