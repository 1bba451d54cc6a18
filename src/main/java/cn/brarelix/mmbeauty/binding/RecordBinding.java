/*
 * Binds the activity_record layout: a RelativeLayout root with a close button, a CardView wave
 * container that holds a WaveView, a timer, and re-record, action, play and done controls. bind
 * checks the root tag and constructs the binding, which fills eight public fields from one
 * mapBindings pass. Its only state is the dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package cn.brarelix.mmbeauty.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.view.widget.WaveView;

public class RecordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView action;
    public final WaveView wave;
    public final ImageView close;
    public final TextView done;
    public final ImageView playBtn;
    public final TextView reRecord;
    public final TextView timer;
    public final CardView waveContainer;
    private final RelativeLayout root;
    private long dirtyFlags = -1L;

    public RecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus eight ids. The wave at slot 3 sits inside waveContainer at
        // slot 2, but nesting does not matter, because every slot comes from the id table for the
        // whole tree.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.action = (ImageView) bindings[6];
        this.close = (ImageView) bindings[1];
        this.done = (TextView) bindings[8];
        this.root = (RelativeLayout) bindings[0];
        // Clears the layout/activity_record_0 tag so the root can carry this binding through
        // setRootTag.
        this.root.setTag(null);
        this.playBtn = (ImageView) bindings[7];
        this.reRecord = (TextView) bindings[5];
        this.timer = (TextView) bindings[4];
        this.wave = (WaveView) bindings[3];
        this.waveContainer = (CardView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static RecordBinding bind(View view,
                                     DataBindingComponent bindingComponent) {
        if ("layout/activity_record_0".equals(view.getTag())) {
            return new RecordBinding(bindingComponent, view);
        }
        // Reached for a null tag or for any layout other than activity_record.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        viewsWithIds.put(R.id.close, 1);
        viewsWithIds.put(R.id.wave_container, 2);
        viewsWithIds.put(R.id.wave, 3);
        viewsWithIds.put(R.id.timer, 4);
        viewsWithIds.put(R.id.re_record, 5);
        viewsWithIds.put(R.id.action, 6);
        viewsWithIds.put(R.id.play_btn, 7);
        viewsWithIds.put(R.id.done, 8);
    }

    @Override
    protected void executeBindings() {
        // The flag goes back to 0 under the lock; no view in this layout is written.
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
            // Setting 1 under the lock pairs with the locked read in hasPendingBindings.
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
