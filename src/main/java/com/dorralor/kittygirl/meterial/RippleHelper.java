/*
 * Draws and animates a touch ripple for a host view. On press, a circle grows from the touch point
 * toward half the view's diagonal over 1200ms, above a tinted overlay. On release or cancel, the
 * circle moves to the centre and grows for a shortened time while the alpha fades from 33 to 0.
 * ObjectAnimator drives setRadius and setAlpha by their property names, and each call invalidates
 * the view so draw can repaint. setSize must run before any touch, because maxRadius starts at 0.
 */
package com.dorralor.kittygirl.meterial;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.ObjectAnimator;

import fast.library.util.ColorUtil;

public class RippleHelper {

    public RippleHelper(View view, RippleCallback listener) {
        this.view = view;
        this.listener = listener;
        animatorListener = new RippleAnimatorListener(this);
        setColorAlpha(33);
    }

    private int blendRippleColor(int baseRGB, int alpha) {
        return ColorUtil.withAlpha(baseRGB, alpha);
    }

    private int blendOverlayColor(int baseRGB, int alpha) {
        return ColorUtil.withAlpha(baseRGB, alpha);
    }

    /**
     * Creates the paint on its first use and keeps its color in step with rippleColor.
     */
    private void updatePaint() {
        if (paint == null) {
            paint = new Paint();
        }

        paint.setColor(rippleColor);
    }

    public void cancelAnimation() {
        if (radiusAnimator != null) {
            radiusAnimator.cancel();
        }
    }

    /**
     * alpha is applied to baseColor for both the overlay and ripple colors, and the view is then
     * redrawn.
     */
    public void setColorAlpha(int alpha) {
        overlayColor = blendOverlayColor(baseColor, alpha);
        rippleColor = blendRippleColor(baseColor, alpha);
        updatePaint();
        view.invalidate();
    }

    /** Animated as "alpha" by the release fade. */
    public void setAlpha(int v) {
        setColorAlpha(v);
    }

    /** Animated as "radius" by the press and release expansions. */
    public void setRadius(float r) {
        radius = r;
        view.invalidate();
    }

    /**
     * For example, w=300 and h=400 give maxRadius = sqrt(22500 + 40000) = 250, centred at (150,
     * 200). The integer division drops the remainders of odd squares.
     */
    public void setSize(int w, int h) {
        width = w;
        height = h;
        // Half the diagonal of the view
        maxRadius = (float) Math.sqrt(width * width / 4 + height * height / 4);
        // The release expansion is centred here, so maxRadius covers the whole view.
        centerX = w / 2F;
        centerY = h / 2F;
    }

    public void draw(Canvas canvas) {
        // Nothing is drawn while the view is idle, so the host looks plain between touches.
        if (pressed || animating) {
            canvas.drawColor(overlayColor);
            canvas.drawCircle(startX, startY, radius, paint);
        }
    }

    public boolean handleTouch(MotionEvent event, boolean wasHandled) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;

                // A press during an animation keeps the current circle and its start point.
                if (!animating) {
                    startX = event.getX();
                    startY = event.getY();
                    // startRadius is never assigned, so it keeps its default 0 and the press
                    // circle grows from a single point.
                    radiusAnimator = ObjectAnimator.ofFloat(this, "radius", new float[]{startRadius, maxRadius});
                    radiusAnimator.setDuration(1200);
                    radiusAnimator.setInterpolator(interpolator);
                    radiusAnimator.addListener(animatorListener);
                    radiusAnimator.start();
                }

                // Claims ACTION_DOWN so the view keeps receiving the gesture's later events.
                if (!wasHandled) {
                    wasHandled = true;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                pressed = false;

                cancelAnimation();

                // The release circle is centred so that maxRadius reaches the corners.
                startX = centerX;
                startY = centerY;
                // The radius is raised to at least a tenth of maxRadius, and the remaining growth
                // time is scaled from 300ms. With maxRadius 250, a radius of 100 gives 180ms and a
                // radius of 10 is raised to 25 and gives 270ms. A full radius gives 0, so no
                // expansion is started.
                radius = Math.max(radius, maxRadius * 0.1F);
                int duration = (int) (300F * (maxRadius - radius) / maxRadius);
                if (duration > 0) {
                    radiusAnimator = ObjectAnimator.ofFloat(this, "radius", new float[]{radius, maxRadius});
                    radiusAnimator.setDuration(duration);
                    radiusAnimator.setInterpolator(interpolator);
                    radiusAnimator.addListener(animatorListener);
                    radiusAnimator.start();
                }

                // The fade always runs, even when no expansion is started, and it has its own
                // listener instance.
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "alpha", new int[]{33, 0});
                objectAnimator.setDuration(300);
                objectAnimator.setInterpolator(new AccelerateInterpolator());
                objectAnimator.addListener(new RippleAnimatorListener(this));
                objectAnimator.start();
                view.invalidate();
                break;
        }

        return wasHandled;
    }

    /**
     * Returns true only when a click was already pending and not yet delivered.
     */
    public boolean markClickPending() {
        boolean pending = clickPending;
        clickPending = true;
        return pending;
    }

    public boolean markLongClickPending() {
        boolean pending = longClickPending;
        longClickPending = true;
        return pending;
    }

    /**
     * Never assigned, so it stays 0 and forms the RGB part of both derived colors.
     */
    private int baseColor;
    private int overlayColor;
    private Paint paint;
    private boolean pressed;
    View view;
    RippleCallback listener;
    /**
     * Set and cleared by RippleAnimatorListener; it keeps draw active after release until an
     * animation ends.
     */
    boolean animating;
    boolean clickPending;
    boolean longClickPending;
    private int rippleColor;
    private float startX;
    private float startY;
    private float centerX;
    private float centerY;
    private float radius;
    private int startRadius;
    private float maxRadius;
    /**
     * The latest radius animation, which is cancelled when the touch is released.
     */
    private ObjectAnimator radiusAnimator;
    private Interpolator interpolator;
    private AnimatorListener animatorListener;
    private int width;
    private int height;
}
