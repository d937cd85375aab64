/*
 * Base binding that exposes the notification list's RecyclerView as a final field; the constructor
 * hands the rest to ViewDataBinding and stores the one view once.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractNotificationsBinding extends ViewDataBinding {
    public final RecyclerView notificationsRecyclerView;

    public AbstractNotificationsBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView notificationsRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.notificationsRecyclerView = notificationsRecyclerView;
    }
}
