/*
 * Linear layout that passes each size change to a single listener and, through SoftinputReceiver,
 * reads large height swings as the soft keyboard appearing or leaving. setSoftStateChangeListener
 * and setOnSizeChangeListener write the same field, so whichever runs last wins. Each size change
 * is logged while isDebug is true.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import fast.library.util.AppUtil;

public class SoftInputResizeLayout extends LinearLayout {

	public interface OnSizeChangeListener {
		void onSizeChanged(int w, int h, int oldw, int oldh);
	}

	private OnSizeChangeListener sizeChangeListener;

	public SoftInputResizeLayout(Context context) {
		super(context);
	}

	public SoftInputResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (sizeChangeListener != null) {
			sizeChangeListener.onSizeChanged(w, h, oldw, oldh);
		}
	}

	public void setOnSizeChangeListener(OnSizeChangeListener sizeChangeListener) {
		this.sizeChangeListener = sizeChangeListener;
	}

	public void setSoftStateChangeListener(SoftinputReceiver.OnSoftStateListener listener) {
		new SoftinputReceiver().onReceiver(this, listener);
	}

	public static class SoftinputReceiver {
		public static final String TAG = "SoftinputReceiver";
		public static final boolean isDebug = true;
		public static final int SOFT_HIDE = 1;
		public static final int SOFT_SHOW = 2;
		public static final int MESSAGE = 9528;
		/**
		 * Overwritten on every onReceiver call and read by the listeners of all instances, so the
		 * latest call sets the threshold for all of them.
		 */
		public static int DISTANCE = 220;

		public interface OnSoftStateListener {
			void onSoftDisplay();

			void onSoftHide();
		}

		final void onReceiver(SoftInputResizeLayout parent, final OnSoftStateListener listener) {
			if (parent != null) {
				DISTANCE = AppUtil.getScreenWidth() / 3 - 100;
				parent.setOnSizeChangeListener(new OnSizeChangeListener() {

					@Override
					public void onSizeChanged(int w, int h, int oldw, int oldh) {
						if (isDebug) {
							Log.i(TAG, "h=" + h + ",oldh=" + oldh);
						}
						// oldh is 0 on the first layout pass; skipping it stops the initial sizing
						// from firing a callback.
						if (oldh > 0) {
							if (Math.abs(h - oldh) < DISTANCE) {
								// change too small to count as the soft keyboard toggling
							} else {
								int state = SOFT_HIDE;
								// Example: with DISTANCE 260, oldh 1800 and h 1000 give a
								// difference of 800, and the shrink selects SOFT_SHOW.
								if (h < oldh) {
									state = SOFT_SHOW;
								}
								switch (state) {
								case SOFT_SHOW:
									listener.onSoftDisplay();
									break;
								case SOFT_HIDE:
									listener.onSoftHide();
									break;
								default:
									break;
								}
							}
						}
					}
				});
			}
		}
	}

}
