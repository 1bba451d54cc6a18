/*
 * Binds the activity_login layout, whose RelativeLayout root holds a bottom row and two
 * LinearLayout entries named qq and weixin. bind accepts a root only when its tag reads
 * layout/activity_login_0; the constructor then fills the three public fields from the mapped
 * views and schedules a first binding pass. There are no data variables, so the dirty flag is the
 * only state and executeBindings just resets it.
 */
package cn.brarelix.mmbeauty.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.brarelix.mmbeauty.R;

public class LoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final LinearLayout bottom;
    public final LinearLayout qq;
    public final LinearLayout weixin;
    private final RelativeLayout root;
    private long dirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: slot 0 for the root and slots 1 to 3 from the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.bottom = (LinearLayout) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.qq = (LinearLayout) bindings[2];
        this.weixin = (LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static LoginBinding bind(View view,
                                    DataBindingComponent bindingComponent) {
        if ("layout/activity_login_0".equals(view.getTag())) {
            return new LoginBinding(bindingComponent, view);
        }
        // A null tag also lands here, because equals on the literal returns false for null; the
        // message then ends in "null".
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        viewsWithIds.put(R.id.bottom, 1);
        viewsWithIds.put(R.id.qq, 2);
        viewsWithIds.put(R.id.weixin, 3);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Called once by the constructor; calling it again after executeBindings makes
     * hasPendingBindings true again.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
