/*
 * Binds the item_photo_show layout: a CardView root with a topic picture, nickname, photo, content
 * text, tag label and like, comment and share panels. bind checks the root tag and constructs the
 * binding, which fills eleven public fields from a single mapBindings pass and flags itself dirty.
 * executeBindings only resets that flag, because the class binds no variables.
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

public class PhotoShowItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers belong to each class. R.id.like_num is slot 6 here but slot 5 in the anonymous
     * item binding, so two layouts can share ids while their tables differ.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView commentNum;
    public final FrameLayout commentPanel;
    public final TextView itemTopicContent;
    public final ImageView itemTopicPic;
    public final TextView itemTopicPubNickname;
    public final ImageView like;
    public final TextView likeNum;
    public final FrameLayout likePanel;
    public final ImageView photo;
    public final FrameLayout sharePanel;
    public final TextView tag;
    private final CardView root;
    private long dirtyFlags = -1L;

    public PhotoShowItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root at 0 plus the eleven ids put in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        this.commentNum = (TextView) bindings[8];
        this.commentPanel = (FrameLayout) bindings[7];
        this.itemTopicContent = (TextView) bindings[4];
        this.itemTopicPic = (ImageView) bindings[1];
        this.itemTopicPubNickname = (TextView) bindings[2];
        this.like = (ImageView) bindings[11];
        this.likeNum = (TextView) bindings[6];
        this.likePanel = (FrameLayout) bindings[10];
        this.root = (CardView) bindings[0];
        // The root's layout tag is cleared here; setRootTag below then ties the root to this
        // binding.
        this.root.setTag(null);
        this.photo = (ImageView) bindings[3];
        this.sharePanel = (FrameLayout) bindings[9];
        this.tag = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static PhotoShowItemBinding bind(View view,
                                            DataBindingComponent bindingComponent) {
        if ("layout/item_photo_show_0".equals(view.getTag())) {
            return new PhotoShowItemBinding(bindingComponent, view);
        }
        // Raised when bind gets a view that was not inflated from item_photo_show, including one
        // whose tag is null.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        viewsWithIds.put(R.id.item_topic_pic, 1);
        viewsWithIds.put(R.id.item_topic_pub_nickname, 2);
        viewsWithIds.put(R.id.photo, 3);
        viewsWithIds.put(R.id.item_topic_content, 4);
        viewsWithIds.put(R.id.tag, 5);
        viewsWithIds.put(R.id.like_num, 6);
        viewsWithIds.put(R.id.comment_panel, 7);
        viewsWithIds.put(R.id.comment_num, 8);
        viewsWithIds.put(R.id.share_panel, 9);
        viewsWithIds.put(R.id.like_panel, 10);
        viewsWithIds.put(R.id.like, 11);
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing happen together under the lock, matching how invalidateAll sets the
        // flag.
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
        // After this call hasPendingBindings reports true until the scheduled executeBindings
        // resets the flag.
        requestRebind();
    }
}
