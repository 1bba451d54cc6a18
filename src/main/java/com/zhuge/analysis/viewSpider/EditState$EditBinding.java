package com.zhuge.analysis.viewSpider;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Keeps one visitor applied to one root view on every global layout and once a second, until
 * killed or the view is collected.
 */
class EditState$EditBinding implements ViewTreeObserver.OnGlobalLayoutListener, Runnable {
    private final ViewVisitor visitor;
    private final Handler handler;
    private final WeakReference<View> viewRef;
    private boolean attached;
    private volatile boolean killed;

    public EditState$EditBinding(View view, ViewVisitor vistor, Handler handler) {
        this.visitor = vistor;
        // A weak reference, so a binding does not keep a destroyed activity's views alive.
        this.viewRef = new WeakReference(view);
        this.handler = handler;
        this.attached = true;
        this.killed = false;
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(this);
        }

        // Applies the visitor at once instead of waiting for the first layout or tick.
        this.run();
    }

    /**
     * The listener is removed and the visitor cleaned up only while still attached, so this takes
     * effect once.
     */
    private void detach() {
        if (this.attached) {
            View view = (View)this.viewRef.get();
            if (null != view) {
                ViewTreeObserver observer = view.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.removeGlobalOnLayoutListener(this);
                }
            }

            this.visitor.cleanup();
        }

        this.attached = false;
    }

    /**
     * Posts run so the detach happens on the handler's thread.
     */
    public void kill() {
        this.killed = true;
        this.handler.post(this);
    }

    @Override
    public void onGlobalLayout() {
        this.run();
    }

    // Visits the view and schedules another visit a second later until killed or the view is gone.
    @Override
    public void run() {
        if (this.attached) {
            View viewRoot = (View)this.viewRef.get();
            if (null != viewRoot && !this.killed) {
                this.visitor.visit(viewRoot);
                // Drops the pending tick first, so layout callbacks never stack extra repeats.
                this.handler.removeCallbacks(this);
                this.handler.postDelayed(this, 1000L);
            } else {
                this.detach();
            }
        }

    }
}
