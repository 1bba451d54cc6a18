/*
 * Binds the activity_tag_editor layout: a LinearLayout root with a single TagGroup child. bind
 * checks the tag and constructs the binding, which maps that one child and flags itself dirty for
 * executeBindings to clear.
 */
package cn.brarelix.mmbeauty.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.view.widget.TagGroup;

public class TagEditorBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TagGroup tagGroup;
    private final LinearLayout root;
    private long dirtyFlags = -1L;

    public TagEditorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the tag_group id at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.root = (LinearLayout) bindings[0];
        // The layout tag is removed before setRootTag records this binding on the root.
        this.root.setTag(null);
        this.tagGroup = (TagGroup) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static TagEditorBinding bind(View view,
                                        DataBindingComponent bindingComponent) {
        if ("layout/activity_tag_editor_0".equals(view.getTag())) {
            return new TagEditorBinding(bindingComponent, view);
        }
        // Thrown for any tag other than layout/activity_tag_editor_0, including null.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        viewsWithIds.put(R.id.tag_group, 1);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Only the flag changes; there is nothing bound to update.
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
        // Leaves hasPendingBindings true until the requested pass runs.
        requestRebind();
    }
}
