// Stand-in for the data-binding runtime (androidx.databinding), which no registry here serves.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a data-bound layout and returns its binding, asking the app's mapper first and then
 * the mappers it depends on.
 */
public class DataBindingUtil {

    private static final DataBinderMapper mapper = new app.ui.DataBinderMapperImpl();

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Attached, inflate returns the parent, whose last child is the layout's root.
        return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Binds only the first child; the library binds several added children together through
        // the View[] mapper.
        return bind(content.getChildAt(0), layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        return (T) find(mapper, root, layoutId);
    }

    private static ViewDataBinding find(DataBinderMapper current, View root, int layoutId) {
        ViewDataBinding binding = current.getDataBinder(null, root, layoutId);
        for (DataBinderMapper dependency : current.collectDependencies()) {
            if (binding != null) {
                break;
            }
            binding = find(dependency, root, layoutId);
        }
        return binding;
    }
}
