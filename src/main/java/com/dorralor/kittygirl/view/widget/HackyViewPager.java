/*
 * ViewPager whose locked flag makes both touch hooks return false, so no drag is intercepted or
 * handled while it is set.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores swipes while locked; setCurrentItem still changes the page.
 */
public class HackyViewPager extends ViewPager {
    /**
     * Starts false, so the pager swipes normally until setLocked(true).
     */
    private boolean locked;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: while locked, the parent logic is skipped entirely, so it collects no
        // drag state from these events.
        return !locked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !locked && super.onTouchEvent(ev);
    }
}
