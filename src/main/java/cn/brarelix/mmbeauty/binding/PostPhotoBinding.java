/*
 * Binds the f_post_photo layout, whose LinearLayout root holds an EmoticonsEditText, a photo, a
 * tag label and a post label. bind tests the root tag and then runs the constructor, which maps
 * four id-bearing children into public fields and requests a first pass. The dirty flag is the
 * only mutable state; executeBindings clears it and updates no view.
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

import com.dorralor.kittygirl.view.widget.EmoticonsEditText;

public class PostPhotoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final EmoticonsEditText edit;
    public final ImageView photo;
    public final TextView post;
    public final TextView tag;
    private final LinearLayout root;
    private long dirtyFlags = -1L;

    public PostPhotoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and edit, photo, tag and post at 1 to 4. The edit cast
        // requires that view in the layout to be an EmoticonsEditText.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.edit = (EmoticonsEditText) bindings[1];
        this.root = (LinearLayout) bindings[0];
        // The root's layout tag is dropped before setRootTag records this binding on it.
        this.root.setTag(null);
        this.photo = (ImageView) bindings[2];
        this.post = (TextView) bindings[4];
        this.tag = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static PostPhotoBinding bind(View view,
                                        DataBindingComponent bindingComponent) {
        if ("layout/f_post_photo_0".equals(view.getTag())) {
            return new PostPhotoBinding(bindingComponent, view);
        }
        // Any other tag, null included, ends here instead of producing a binding over the wrong
        // views.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        viewsWithIds.put(R.id.edit, 1);
        viewsWithIds.put(R.id.photo, 2);
        viewsWithIds.put(R.id.tag, 3);
        viewsWithIds.put(R.id.post, 4);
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
            return dirtyFlags != 0;
        }
    }

    /**
     * Marks the binding dirty and asks for a rebind; the constructor relies on this to start in
     * the pending state.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
