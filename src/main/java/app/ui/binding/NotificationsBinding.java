/*
 * Wires the notifications layout: mapBindings builds a 2-slot array, with slot 0 becoming the
 * ConstraintLayout root and slot 1 the RecyclerView passed to the base binding. The constructor
 * tags the root with this binding and marks it dirty, which schedules a rebind. executeBindings
 * sets no view values and only resets the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brimevo.webdemo.R;

public class NotificationsBinding extends AbstractNotificationsBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the only mapped id, which is why mapBindings is asked for 2 slots: this one
        // plus slot 0 for the root.
        sViewsWithIds.put(R.id.notificationsRecyclerView, 1);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    public NotificationsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sViewsWithIds));
    }

    private NotificationsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView)bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // dirtyFlags starts at -1 and is set to 0x2 here. executeBindings() clears it to 0, and hasPendingBindings() reports true
        // while it is nonzero.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Synchronized on this, the same monitor invalidateAll and hasPendingBindings use, so the
        // 64-bit write cannot tear against their accesses.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
