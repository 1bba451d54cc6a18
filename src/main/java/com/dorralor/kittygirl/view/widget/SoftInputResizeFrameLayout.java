/*
 * Frame layout that forwards each size change to one listener and can turn large height changes
 * into soft keyboard show and hide callbacks. setSoftStateChangeListener installs a size listener
 * through SoftinputReceiver, replacing any set with setOnSizeChangeListener, since both share one
 * field. A shrink of at least DISTANCE counts as show, a growth of at least DISTANCE as hide.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import fast.library.util.AppUtil;

public class SoftInputResizeFrameLayout extends FrameLayout {

	public interface OnSizeChangeListener {
		void onSizeChanged(int w, int h, int oldw, int oldh);
	}

	private OnSizeChangeListener sizeChangeListener;

	public SoftInputResizeFrameLayout(Context context) {
		super(context);
	}

	public SoftInputResizeFrameLayout(Context context, AttributeSet attrs) {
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
		 * Shared by all receivers of this class; each onReceiver call overwrites it.
		 */
		public static int DISTANCE = 220;

		public interface OnSoftStateListener {
			void onSoftDisplay();

			void onSoftHide();
		}

		final void onReceiver(SoftInputResizeFrameLayout parent, final OnSoftStateListener listener) {
			if (parent != null) {
				// Example: AppUtil.getScreenWidth() returning 1080 gives 1080 / 3 - 100 = 260.
				DISTANCE = AppUtil.getScreenWidth() / 3 - 100;
				parent.setOnSizeChangeListener(new OnSizeChangeListener() {

					@Override
					public void onSizeChanged(int w, int h, int oldw, int oldh) {
						// Skips the first sizing, where oldh is 0 and the jump from nothing would
						// otherwise read as a keyboard toggle.
						if (oldh > 0) {
							if (Math.abs(h - oldh) < DISTANCE) {
								// change too small to count as the soft keyboard toggling
							} else {
								int state = SOFT_HIDE;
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
