/*
 * Binds the reply-message list item: the constructor takes the views that mapBindings found, puts
 * each into a public field, and marks the binding dirty. bind accepts only a view whose tag names
 * this layout. No values are written to the views here. executeBindings just clears the dirty
 * flags, so callers fill the fields' views themselves.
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

/**
 * Binds item_topic_reply_message: icon, nickname, time, content, topic, anonymous, group and group
 * name take slots 1 to 8. The layout's one topic_view is both topicView and topicTextView.
 */
public class TopicReplyMessageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView iconView;
    public final TextView nickView;
    public final TextView timeView;
    public final TextView contentView;
    public final View topicView;
    public final TextView topicTextView;
    public final View anonymousView;
    public final View groupView;
    public final TextView groupNameView;
    private final LinearLayout root;
    private long dirtyFlags = -1L;

    public TopicReplyMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The nine slots are the root at 0 plus the eight ids registered in the static block. The
        // casts below must follow the same index order.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.root = (LinearLayout) bindings[0];
        // After this, the root's plain tag is null, so calling bind again on the same view fails
        // the tag check and throws.
        this.root.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.nickView = (TextView) bindings[2];
        this.timeView = (TextView) bindings[3];
        this.contentView = (TextView) bindings[4];
        this.topicTextView = (TextView) bindings[5];
        // Both fields hold the one object from slot 5. A change made through either one shows
        // through the other.
        this.topicView = topicTextView;
        this.anonymousView = (View) bindings[6];
        this.groupView = (View) bindings[7];
        this.groupNameView = (TextView) bindings[8];
        setRootTag(root);
        // The dirty flags are -1 before this and 1 after it. hasPendingBindings stays true until
        // the first executeBindings.
        invalidateAll();
    }

    public static TopicReplyMessageBinding bind(View view,
                                                DataBindingComponent bindingComponent) {
        // The check compares against the tag the layout inflater sets; any other tag, including
        // null, ends in the exception below.
        if ("layout/item_topic_reply_message_0".equals(view.getTag())) {
            return new TopicReplyMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Each value here is the slot index the constructor casts, so an id and its cast must be
        // changed together.
        viewsWithIds.put(R.id.item_topic_reply_icon, 1);
        viewsWithIds.put(R.id.item_topic_reply_nickname, 2);
        viewsWithIds.put(R.id.item_topic_reply_time, 3);
        viewsWithIds.put(R.id.item_topic_reply_content, 4);
        viewsWithIds.put(R.id.topic_view, 5);
        viewsWithIds.put(R.id.anonymous_view, 6);
        viewsWithIds.put(R.id.group, 7);
        viewsWithIds.put(R.id.group_name, 8);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and cleared under the lock so that an invalidateAll from another
            // thread cannot be lost halfway through.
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
        requestRebind();
    }
}
