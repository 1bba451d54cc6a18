/*
 * Applies view edits to activities: a map from an activity's canonical class name to a list of
 * ViewVisitor objects, with a null key for edits that apply to all activities. setEdits replaces
 * the map, kills every existing binding and reapplies the new edits to all tracked activities. add
 * binds the current edits to just the new activity. Each visitor is tied to an activity's root
 * view through an EditBinding. Binding is done on the main-looper handler's thread, either
 * directly or by posting there.
 */
package com.zhuge.analysis.viewSpider;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import android.view.ViewTreeObserver;
import java.lang.ref.WeakReference;

public class EditState extends UIThreadSet<Activity> {
    private final Handler handler;
    /**
     * Guarded by synchronizing on the map itself; applyEdits looks lists up by
     * Class.getCanonicalName().
     */
    private final Map<String, List<ViewVisitor>> edits;
    /**
     * Holds every binding bindEdits has created since the last setEdits, guarded by synchronizing
     * on the set; setEdits kills and empties it.
     */
    private final Set<EditBinding> bindings;

    public EditState() {
        this.handler = new Handler(Looper.getMainLooper());
        this.edits = new HashMap();
        this.bindings = new HashSet();
    }

    // Applies the edits to the given activities (null: every tracked one) directly on the main
    // thread, otherwise posts them there.
    private void postApplyEdits(final Collection<Activity> targets) {
        if (Thread.currentThread() == this.handler.getLooper().getThread()) {
            this.applyEdits(targets);
        } else {
            this.handler.post(new Runnable() {
                public void run() {
                    applyEdits(targets);
                }
            });
        }
    }

    /**
     * Building an EditBinding visits the root view at once and hooks its layout listener, so this
     * runs on the main thread, which is where postApplyEdits calls applyEdits.
     */
    private void bindEdits(View rootView, List<ViewVisitor> visitors) {
        synchronized(this.bindings) {
            int len = visitors.size();
            for(int i = 0; i < len; ++i) {
                ViewVisitor visitor = visitors.get(i);
                EditBinding binding = new EditBinding(rootView, visitor, this.handler);
                this.bindings.add(binding);
            }
        }

    }

    final void applyEdits(Collection<Activity> targets) {
        // With null targets this falls back to every activity the base set tracks.
        Iterator activities = (targets != null ? targets : this.getAll()).iterator();

        while(true) {
            while(activities.hasNext()) {
                Activity activity = (Activity)activities.next();
                String activityName = activity.getClass().getCanonicalName();
                View rootView = activity.getWindow().getDecorView().getRootView();
                List editList = null;
                List aliasedList = null;
                // Only the list references are read under the lock and binding happens outside it;
                // an activity with both a named list and a null-key list gets bindings for both.
                synchronized(this.edits) {
                    editList = (List) this.edits.get(activityName);
                    // Edits stored under the null key apply to every activity.
                    aliasedList = (List) this.edits.get((Object)null);
                }

                if (null != editList) {
                    this.bindEdits(rootView, editList);
                }

                if (null != aliasedList) {
                    this.bindEdits(rootView, aliasedList);
                }
            }

            return;
        }
    }

    @Override
    public void add(Activity newest) {
        // Only the newly added activity gets the current edits bound to its window; the tracked
        // ones keep the bindings they have.
        super.add(newest);
        this.postApplyEdits(Collections.singleton(newest));
    }

    @Override
    public void remove(Activity oldest) {
        // Bindings made for the removed activity are not killed here; each stops itself once run()
        // finds its weakly held view collected.
        super.remove(oldest);
    }

    public void setEdits(Map<String, List<ViewVisitor>> addedEdits) {
        // Old bindings are killed and forgotten before the map changes, so the set afterwards
        // holds only bindings for the new edits.
        synchronized(this.bindings) {
            Iterator iterator = this.bindings.iterator();

            while(iterator.hasNext()) {
                EditBinding oldBinding = (EditBinding)iterator.next();
                // kill() only flags and posts, so listener removal and visitor cleanup happen
                // later on the handler's thread.
                oldBinding.kill();
            }

            this.bindings.clear();
        }

        synchronized(this.edits) {
            this.edits.clear();
            this.edits.putAll(addedEdits);
        }

        this.postApplyEdits(null);
    }

	/**
	 * Keeps one visitor applied to one root view: it visits when created, on every global layout
	 * pass and about once a second, until killed or the view is collected.
	 */
	static class EditBinding implements ViewTreeObserver.OnGlobalLayoutListener, Runnable {
	    private final ViewVisitor visitor;
	    private final Handler handler;
	    private final WeakReference<View> viewRef;
	    private boolean attached;
	    /**
	     * Volatile because kill() may be called from setEdits on any thread while run() reads it
	     * on the handler's thread.
	     */
	    private volatile boolean killed;

	    public EditBinding(View view, ViewVisitor vistor, Handler handler) {
	        this.visitor = vistor;
	        this.viewRef = new WeakReference(view);
	        this.handler = handler;
	        this.attached = true;
	        this.killed = false;
	        ViewTreeObserver observer = view.getViewTreeObserver();
	        if (observer.isAlive()) {
	            observer.addOnGlobalLayoutListener(this);
	        }

	        // The first visit happens during construction and also starts the one-second repeat.
	        this.run();
	    }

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

	    public void kill() {
	        this.killed = true;
	        // The posted run() sees the flag and calls detach(), which skips the repost, so the
	        // repeat loop ends there.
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
	                // Layout passes also call run(), so the pending timed run is dropped first to
	                // keep at most one queued per binding.
	                this.handler.removeCallbacks(this);
	                this.handler.postDelayed(this, 1000L);
	            } else {
	                this.detach();
	            }
	        }

	    }
	}
}
