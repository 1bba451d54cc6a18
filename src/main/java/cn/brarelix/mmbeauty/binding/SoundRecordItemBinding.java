/*
 * Binds the item_sound_record layout, whose LinearLayout root holds a WaveView, a timer and a
 * RecordActionView. bind checks the root tag and constructs the binding, which maps the three
 * children into fields and flags itself dirty. executeBindings only resets that flag.
 */
package cn.brarelix.mmbeauty.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.view.widget.RecordActionView;
import com.dorralor.kittygirl.view.widget.WaveView;

public class SoundRecordItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final RecordActionView action;
    public final WaveView wave;
    public final TextView timer;
    private final LinearLayout root;
    private long dirtyFlags = -1L;

    public SoundRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots. R.id.action is an ImageView in the activity_record binding but is cast to
        // RecordActionView here, so each cast follows the view type in its own layout, and a
        // mismatch throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.action = (RecordActionView) bindings[3];
        this.root = (LinearLayout) bindings[0];
        // Clears the layout/item_sound_record_0 tag before setRootTag.
        this.root.setTag(null);
        this.timer = (TextView) bindings[2];
        this.wave = (WaveView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static SoundRecordItemBinding bind(View view,
                                              DataBindingComponent bindingComponent) {
        if ("layout/item_sound_record_0".equals(view.getTag())) {
            return new SoundRecordItemBinding(bindingComponent, view);
        }
        // Rejects views from other layouts and views without a tag.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        viewsWithIds.put(R.id.wave, 1);
        viewsWithIds.put(R.id.timer, 2);
        viewsWithIds.put(R.id.action, 3);
    }

    @Override
    protected void executeBindings() {
        // Resets the flag under the lock; no view is updated.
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
        // Marks the binding dirty, then asks for the pass that clears the flag.
        requestRebind();
    }
}
