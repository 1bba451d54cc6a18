/*
 * Binds the item_anonymous layout: a CardView root holding a background image, a wave view, a time
 * label, a play button and like, comment and share panels. bind checks the root's tag and calls
 * the constructor, which pulls the ten id-bearing children into public fields and marks the
 * binding dirty. The layout declares no variables, so the dirty flag is the only state:
 * invalidateAll raises it, hasPendingBindings reads it, and executeBindings clears it without
 * writing to any view.
 */
package cn.brarelix.mmbeauty.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.view.widget.WaveView;

public class AnonymousItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings returns; this class uses slots 1 to
     * 10, and slot 0 always holds the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView bg;
    public final TextView commentNum;
    public final FrameLayout commentPanel;
    public final ImageView like;
    public final TextView likeNum;
    public final FrameLayout likePanel;
    public final ImageView play;
    public final FrameLayout sharePanel;
    public final TextView time;
    public final WaveView wave;
    private final CardView root;
    /**
     * Starts nonzero, so the binding counts as pending from the moment it exists; invalidateAll in
     * the constructor then sets it to 1.
     */
    private long dirtyFlags = -1L;

    public AnonymousItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 11 is the root slot plus the ten slots in viewsWithIds. Each cast below must
        // match the view type in the layout, or construction fails with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.bg = (ImageView) bindings[1];
        this.commentNum = (TextView) bindings[7];
        this.commentPanel = (FrameLayout) bindings[6];
        this.like = (ImageView) bindings[10];
        this.likeNum = (TextView) bindings[5];
        this.likePanel = (FrameLayout) bindings[9];
        this.root = (CardView) bindings[0];
        // Clears the layout/item_anonymous_0 marker on the root before setRootTag links the root
        // to this binding.
        this.root.setTag(null);
        this.play = (ImageView) bindings[4];
        this.sharePanel = (FrameLayout) bindings[8];
        this.time = (TextView) bindings[3];
        this.wave = (WaveView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static AnonymousItemBinding bind(View view,
                                            DataBindingComponent bindingComponent) {
        if ("layout/item_anonymous_0".equals(view.getTag())) {
            return new AnonymousItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        viewsWithIds.put(R.id.bg, 1);
        viewsWithIds.put(R.id.wave, 2);
        viewsWithIds.put(R.id.time, 3);
        viewsWithIds.put(R.id.play, 4);
        viewsWithIds.put(R.id.like_num, 5);
        viewsWithIds.put(R.id.comment_panel, 6);
        viewsWithIds.put(R.id.comment_num, 7);
        viewsWithIds.put(R.id.share_panel, 8);
        viewsWithIds.put(R.id.like_panel, 9);
        viewsWithIds.put(R.id.like, 10);
    }

    @Override
    protected void executeBindings() {
        // The flag is copied and zeroed under the lock, so a concurrent invalidateAll either lands
        // before the reset or leaves the flag set again afterwards; no view is written here.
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
     * The flag is set before requestRebind, so hasPendingBindings already returns true while the
     * pass is still waiting to run.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
