/*
 * Base for row holders. The instance initializer builds the view through createView and tags it
 * with the holder before any subclass constructor body runs, so createView cannot rely on fields
 * the subclass constructor sets. setData stores the data and then calls updateView. Adapters find
 * a holder again through the view's tag.
 */
package fast.library.holder;

import android.view.View;

public abstract class BaseHolder<Data> {
    protected View rootView;
    protected Data data;
    protected int position;
    public final String className;

    {
        className = this.getClass().getSimpleName();
        rootView = createView();
        rootView.setTag(this);
    }

    protected abstract View createView();

    public void setPosition(int position) {
        this.position = position;
    }

    public void setData(Data data) {
        this.data = data;
        updateView();
    }

    public abstract void updateView();

    public View getRootView() {
        return rootView;
    }

    public Data getData() {
        return data;
    }

    public void onRecycled() {
    }
}
