/*
 * A RelativeLayout that draws a touch ripple through RippleHelper and holds back its clicks until
 * a ripple animation ends. Touches go first to the normal RelativeLayout handling and then to the
 * helper. performClick and performLongClick only mark a click as pending. When an animation ends,
 * the helper's listener calls onRippleClick or onRippleLongClick, which run the real click
 * handling. Size changes are passed on so the helper can scale the ripple to the view.
 */
package com.dorralor.kittygirl.meterial;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MaterialRelativeLayout extends RelativeLayout implements RippleCallback {

    public MaterialRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false); // onDraw draws the ripple
        rippleHelper = new RippleHelper(this, this);
    }

    @Override
    public void onRippleClick() {
        // Calls super directly, because this class's performClick would only mark the click as
        // pending again.
        super.performClick();
    }

    @Override
    public void onRippleLongClick() {
        super.performLongClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skips the ripple in the layout editor's preview.
        if (!isInEditMode()) {
            rippleHelper.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rippleHelper.setSize(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);

        // The helper may turn an unhandled ACTION_DOWN into handled, so the layout still receives
        // the rest of the gesture.
        return rippleHelper.handleTouch(event, handled);
    }

    @Override
    public boolean performClick() {
        // Returns the earlier pending flag rather than whether a click listener ran.
        return rippleHelper.markClickPending();
    }

    @Override
    public boolean performLongClick() {
        return rippleHelper.markLongClickPending();
    }

    private RippleHelper rippleHelper;
}
