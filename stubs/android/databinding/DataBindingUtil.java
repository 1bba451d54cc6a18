// Stand-in for the data binding runtime's DataBindingUtil (not on Maven Central): inflates or binds
// a binding layout through the app's mapper, cn.brarelix.mmbeauty.BindingRegistry.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper mapper;

    private static DataBinderMapper mapper() {
        if (mapper == null) {
            try {
                // The app's generated mapper, as the real runtime names its DataBinderMapperImpl.
                mapper = (DataBinderMapper) Class.forName("cn.brarelix.mmbeauty.BindingRegistry").getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("no binding mapper", e);
            }
        }
        return mapper;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(content.getChildCount() - 1));
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** A view bound before gives its binding back; otherwise its root tag chooses the binding. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding == null) {
            binding = mapper().getDataBinder(null, root);
            if (binding == null) {
                throw new IllegalArgumentException("View is not a binding layout: " + root.getTag());
            }
        }
        return (T) binding;
    }
}
