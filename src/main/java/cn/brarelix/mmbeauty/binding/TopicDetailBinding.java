/*
 * Binds the f_topic_detail layout: a RelativeLayout root with a navigation bar, a ChatInputBox and
 * a ListView. bind checks the root tag, and the constructor maps the three children into public
 * fields before marking the binding dirty. The only state is the dirty flag, which invalidateAll
 * sets and executeBindings clears.
 */
package cn.brarelix.mmbeauty.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.view.widget.ChatInputBox;
import com.dorralor.kittygirl.view.widget.NavigationBar;

public class TopicDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ChatInputBox chat;
    public final ListView listView;
    private final RelativeLayout root;
    public final NavigationBar navigation;
    private long dirtyFlags = -1L;

    public TopicDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and navigation, chat and listview at 1 to 3. The lowercase id
        // R.id.listview feeds the field listView through slot 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.chat = (ChatInputBox) bindings[2];
        this.listView = (ListView) bindings[3];
        this.root = (RelativeLayout) bindings[0];
        // Clears the layout/f_topic_detail_0 tag so setRootTag can attach this binding to the
        // root.
        this.root.setTag(null);
        this.navigation = (NavigationBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static TopicDetailBinding bind(View view,
                                          DataBindingComponent bindingComponent) {
        if ("layout/f_topic_detail_0".equals(view.getTag())) {
            return new TopicDetailBinding(bindingComponent, view);
        }
        // A root from another layout, or one whose tag is null, is rejected here.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        viewsWithIds.put(R.id.navigation, 1);
        viewsWithIds.put(R.id.chat, 2);
        viewsWithIds.put(R.id.listview, 3);
    }

    @Override
    protected void executeBindings() {
        // The flag is zeroed under the same lock that invalidateAll and hasPendingBindings use.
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
        // The first call comes from the constructor, so the binding starts with a pass pending.
        requestRebind();
    }
}
