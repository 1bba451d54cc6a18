/*
 * Watches the ripple animators and writes the results back into RippleHelper. The start callback
 * marks the helper as animating. The end callback clears that flag, restores the overlay alpha and
 * delivers any pending click or long click through the helper's callback, clearing each flag after
 * it is delivered.
 */
package com.dorralor.kittygirl.meterial;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class RippleAnimatorListener implements AnimatorListener {

    RippleAnimatorListener(RippleHelper helper) {
        this.ripple = helper;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ripple.animating = false;
        // Puts back the alpha of 33 that the release fade brings down to 0.
        ripple.setColorAlpha(33);

        if (ripple.clickPending) {
            if (ripple.listener != null) {
                ripple.listener.onRippleClick();
            }
            // The flag is cleared even when there is no listener, so a stale click is not
            // delivered on a later animation end.
            ripple.clickPending = false;
        }

        if (ripple.longClickPending) {
            if (ripple.listener != null) {
                ripple.listener.onRippleLongClick();
            }
            ripple.longClickPending = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ripple.animating = true;
    }

    final RippleHelper ripple;
}
