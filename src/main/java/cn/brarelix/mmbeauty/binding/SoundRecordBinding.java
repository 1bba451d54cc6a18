/*
 * Binds the activity_sound_record layout, a RelativeLayout root holding a close button and two
 * FrameLayouts exposed as header and content. bind validates the root tag and runs the
 * constructor, which maps those three views and marks the binding dirty. The dirty flag is the
 * sole state; executeBindings zeroes it.
 */
package cn.brarelix.mmbeauty.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.brarelix.mmbeauty.R;

public class SoundRecordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView close;
    public final FrameLayout content;
    public final FrameLayout header;
    private final RelativeLayout root;
    private long dirtyFlags = -1L;

    public SoundRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and the close, header and content ids at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.close = (ImageView) bindings[1];
        this.content = (FrameLayout) bindings[3];
        this.header = (FrameLayout) bindings[2];
        this.root = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared here; setRootTag then stores the binding against that
        // root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SoundRecordBinding bind(View view,
                                          DataBindingComponent bindingComponent) {
        if ("layout/activity_sound_record_0".equals(view.getTag())) {
            return new SoundRecordBinding(bindingComponent, view);
        }
        // Thrown for a null tag as well, since equals on the literal is false for null.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        viewsWithIds.put(R.id.close, 1);
        viewsWithIds.put(R.id.header, 2);
        viewsWithIds.put(R.id.content, 3);
    }

    @Override
    protected void executeBindings() {
        // Zeroing under the lock keeps hasPendingBindings consistent with invalidateAll.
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
        // The constructor's call leaves the binding pending until the first scheduled pass runs.
        requestRebind();
    }
}
