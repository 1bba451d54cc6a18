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

/**
 * Keeps the current edits per activity class name and applies them to every tracked activity. Live
 * bindings are killed and rebuilt whenever the edits are replaced.
 */
public class EditState extends UIThreadSet<Activity> {
    private final Handler handler;
    private final Map<String, List<ViewVisitor>> edits;
    private final Set<EditState$EditBinding> bindings;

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
     * Each binding visits the view once in its constructor and touches its ViewTreeObserver, so
     * this has to run on the main thread.
     */
    private void bindEdits(View rootView, List<ViewVisitor> visitors) {
        synchronized(this.bindings) {
            int len = visitors.size();
            for(int i = 0; i < len; ++i) {
                ViewVisitor visitor = visitors.get(i);
                EditState$EditBinding binding = new EditState$EditBinding(rootView, visitor, this.handler);
                this.bindings.add(binding);
            }
        }

    }

    /**
     * Both lists are read under the edits lock but bound outside it, so the edits and bindings
     * locks are never held together.
     */
    final void applyEdits(Collection<Activity> targets) {
        Iterator activities = (targets != null ? targets : this.getAll()).iterator();

        while(true) {
            while(activities.hasNext()) {
                Activity activity = (Activity)activities.next();
                String activityName = activity.getClass().getCanonicalName();
                View rootView = activity.getWindow().getDecorView().getRootView();
                List editList = null;
                List aliasedList = null;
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
        super.remove(oldest);
    }

    /**
     * Old bindings are killed first so their visitors get cleaned up and stop their repeating
     * visits. The entries of addedEdits are then copied in and bound to every tracked activity.
     */
    public void setEdits(Map<String, List<ViewVisitor>> addedEdits) {
        synchronized(this.bindings) {
            Iterator iterator = this.bindings.iterator();

            while(iterator.hasNext()) {
                EditState$EditBinding oldBinding = (EditState$EditBinding)iterator.next();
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
}
