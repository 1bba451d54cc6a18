/*
 * Binds the activity_newtopic layout for writing a topic. The layout has a navigation bar, a
 * scroll view, and a group row with an icon and a theme name. It also has title and content
 * editors, each with a progress label, plus a ScrollGridView and a vote container holding a
 * new-vote item. The constructor pulls twelve id-bearing children and the root out of one
 * mapBindings pass and exposes every one except the root as a public field. The only other state
 * is a dirty flag, which invalidateAll raises and executeBindings clears without touching any
 * view.
 */
package cn.brarelix.mmbeauty.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.view.widget.NavigationBar;
import com.dorralor.kittygirl.view.widget.ScrollGridView;

public class NewTopicBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Several keys are ids prefixed a_newtopic_ or a_send_topic_, while the fields drop those
     * prefixes. The pairing rests only on slot numbers: for example, R.id.a_newtopic_title goes to
     * slot 6, and slot 6 becomes the field title. A field and its static entry must therefore
     * share a slot.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView themeName;
    public final TextView titleProgress;
    public final TextView contentProgress;
    public final ImageView gicon;
    public final EditText content;
    public final EditText title;
    public final ScrollGridView gridView;
    public final LinearLayout newVoteItem;
    public final ScrollView scrollView;
    public final LinearLayout voteContainer;
    public final NavigationBar navigation;
    private final RelativeLayout root;
    public final RelativeLayout group;
    private long dirtyFlags = -1L;

    public NewTopicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 slots cover the root at 0 plus slots 1 to 12. Adding a view means raising this count
        // and adding a put with the next free slot.
        Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
        this.content = (EditText) bindings[8];

        this.contentProgress = (TextView) bindings[9];


        this.themeName = (TextView) bindings[5];


        this.title = (EditText) bindings[6];


        this.titleProgress = (TextView) bindings[7];


        this.gridView = (ScrollGridView) bindings[10];


        this.gicon = (ImageView) bindings[4];


        this.group = (RelativeLayout) bindings[3];

        this.navigation = (NavigationBar) bindings[1];

        this.newVoteItem = (LinearLayout) bindings[12];

        this.root = (RelativeLayout) bindings[0];
        // Removes the layout/activity_newtopic_0 marker so that setRootTag can attach this binding
        // to the root in its place.
        this.root.setTag(null);

        this.scrollView = (ScrollView) bindings[2];


        this.voteContainer = (LinearLayout) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    public static NewTopicBinding bind(View view,
                                       DataBindingComponent bindingComponent) {
        if ("layout/activity_newtopic_0".equals(view.getTag())) {
            return new NewTopicBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        viewsWithIds.put(R.id.navigation, 1);
        viewsWithIds.put(R.id.scrollView, 2);
        viewsWithIds.put(R.id.group, 3);
        viewsWithIds.put(R.id.gicon, 4);
        viewsWithIds.put(R.id.a_newtopic_themename, 5);
        viewsWithIds.put(R.id.a_newtopic_title, 6);
        viewsWithIds.put(R.id.a_newtopic_title_progress, 7);
        viewsWithIds.put(R.id.a_newtopic_content, 8);
        viewsWithIds.put(R.id.a_newtopic_content_progress, 9);
        viewsWithIds.put(R.id.a_send_topic_gridview, 10);
        viewsWithIds.put(R.id.vote_container, 11);
        viewsWithIds.put(R.id.new_vote_item, 12);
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
            // True from construction until the first executeBindings, because both the initial
            // value and invalidateAll leave the flag nonzero.
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Schedules the library's rebind, which ends in executeBindings and zeroes the flag set
        // just above.
        requestRebind();

    }
}
