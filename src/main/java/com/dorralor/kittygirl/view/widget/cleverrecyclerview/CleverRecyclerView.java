package com.dorralor.kittygirl.view.widget.cleverrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that pages: after a drag it settles on the nearest page, moving on once the drag
 * passes the sliding threshold (a fraction of a page); a fling moves one page. Items are pages
 * of the list's full size.
 */
public class CleverRecyclerView extends RecyclerView {

    public interface OnPageChangedListener {
        void onPageChanged(int position);
    }

    private int orientation = LinearLayoutManager.HORIZONTAL;
    private float slidingThreshold = 0.5f;
    /** Scales fling velocities; below the minimum fling velocity a fling settles like a drag. */
    private float flingFriction = 1f;
    private int currentPage;
    private OnPageChangedListener onPageChangedListener;

    public CleverRecyclerView(Context context) {
        this(context, null);
    }

    public CleverRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
    }

    public void setSlidingThreshold(float slidingThreshold) {
        this.slidingThreshold = slidingThreshold;
    }

    public void setFlingFriction(float flingFriction) {
        this.flingFriction = flingFriction;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        currentPage = 0;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        float velocity = (orientation == LinearLayoutManager.VERTICAL ? velocityY : velocityX) * flingFriction;
        if (Math.abs(velocity) < getMinFlingVelocity()) {
            return false;
        }
        settleOn(currentPage + (velocity > 0 ? 1 : -1));
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || getChildCount() == 0) {
            return;
        }
        float delta = pagePosition() - currentPage;
        if (delta == 0) {
            return;
        }
        int target = currentPage;
        if (delta > slidingThreshold) {
            target = currentPage + (int) Math.ceil(delta - slidingThreshold);
        } else if (delta < -slidingThreshold) {
            target = currentPage - (int) Math.ceil(-delta - slidingThreshold);
        }
        settleOn(target);
    }

    /**
     * The scroll position in pages, e.g. 1.25 when page 1 is a quarter scrolled out.
     */
    private float pagePosition() {
        View first = getChildAt(0);
        int size = pageSize(first);
        int start = orientation == LinearLayoutManager.VERTICAL ? first.getTop() - getPaddingTop() : first.getLeft() - getPaddingLeft();
        return getChildAdapterPosition(first) - (float) start / size;
    }

    private int pageSize(View child) {
        int size = orientation == LinearLayoutManager.VERTICAL ? child.getHeight() : child.getWidth();
        return Math.max(size, 1);
    }

    /**
     * Scrolls to the start of the page and reports it once it differs from the current one.
     */
    private void settleOn(int target) {
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (count == 0 || getChildCount() == 0) {
            return;
        }
        target = Math.max(0, Math.min(count - 1, target));
        int distance = Math.round((target - pagePosition()) * pageSize(getChildAt(0)));
        if (distance != 0) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                smoothScrollBy(0, distance);
            } else {
                smoothScrollBy(distance, 0);
            }
        }
        if (target != currentPage) {
            currentPage = target;
            if (onPageChangedListener != null) {
                onPageChangedListener.onPageChanged(target);
            }
        }
    }
}
