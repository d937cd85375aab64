// Stand-in for the data-binding runtime (androidx.databinding), which no registry here serves:
// just the members that the app's bindings call, written from those callers.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's bindings: holds the root view and runs the bindings when asked.
 */
public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /**
     * Finds the views of a layout: slot 0 is the root, and each view whose id is in viewsWithIds
     * goes to that id's slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        collect(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void collect(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int slot = viewsWithIds.get(view.getId(), -1);
        if (slot > 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /**
     * Runs the bindings at once; the library instead posts them to run later on the main thread.
     */
    protected void requestRebind() {
        executeBindings();
    }

    public View getRoot() {
        return root;
    }
}
