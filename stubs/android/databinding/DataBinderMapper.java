// Stand-in for the data binding runtime's layout -> binding mapper (not on Maven Central); the app's
// cn.brarelix.mmbeauty.BindingRegistry implements it.
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** The binding for a view inflated from a binding layout (its root tag "layout/<name>_0"), or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view);
}
