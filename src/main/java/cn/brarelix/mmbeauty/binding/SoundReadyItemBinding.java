/*
 * Binds the item_sound_ready layout, whose LinearLayout root holds a portrait, a play button, a
 * timer, and re-record and save labels. bind accepts a root only when its tag matches, and the
 * constructor then maps the five children into public fields and marks the binding dirty. Since
 * nothing is bound to data, executeBindings just resets the flag.
 */
package cn.brarelix.mmbeauty.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

public class SoundReadyItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView play;
    public final ImageView portrait;
    public final TextView reRecord;
    public final TextView save;
    public final TextView timer;
    private final LinearLayout root;
    private long dirtyFlags = -1L;

    public SoundReadyItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, then portrait, play, timer, re-record and save at 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.root = (LinearLayout) bindings[0];
        // Drops the layout tag before setRootTag links the root to this binding.
        this.root.setTag(null);
        this.play = (ImageView) bindings[2];
        this.portrait = (ImageView) bindings[1];
        this.reRecord = (TextView) bindings[4];
        this.save = (TextView) bindings[5];
        this.timer = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static SoundReadyItemBinding bind(View view,
                                             DataBindingComponent bindingComponent) {
        if ("layout/item_sound_ready_0".equals(view.getTag())) {
            return new SoundReadyItemBinding(bindingComponent, view);
        }
        // A view from any other layout, or one with no tag, cannot be bound here.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        viewsWithIds.put(R.id.portrait, 1);
        viewsWithIds.put(R.id.play, 2);
        viewsWithIds.put(R.id.timer, 3);
        viewsWithIds.put(R.id.re_record, 4);
        viewsWithIds.put(R.id.save, 5);
    }

    @Override
    protected void executeBindings() {
        // The locked reset pairs with the locked reads and writes in the two methods below.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Requests the pass that eventually runs executeBindings and returns the flag to 0.
        requestRebind();
    }
}
