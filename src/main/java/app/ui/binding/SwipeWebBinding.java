/*
 * Connects a web page wrapped in a SwipeRefreshLayout: mapBindings fills six slots from five ids,
 * slot 0 is the SwipeRefreshLayout root, and the casts pass all six views to
 * AbstractSwipeWebBinding. After the super call, the root's plain tag is cleared, the binding is
 * stored on the root under the dataBinding key, and invalidateAll marks it dirty and requests a
 * rebind. The three flag methods share dirtyFlags under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brimevo.webdemo.R;

public class SwipeWebBinding extends AbstractSwipeWebBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.emptyText, 1);
        sViewsWithIds.put(R.id.tvEmptyText, 2);
        sViewsWithIds.put(R.id.webview, 3);
        sViewsWithIds.put(R.id.text_home, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    public long dirtyFlags = -1;

    public SwipeWebBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private SwipeWebBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the swipeRefresh argument, third in order rather than first, so the
        // field used on the next statement refers to the root.
        super(bindingComponent, root, 0, (LinearLayout)bindings[1],
            (ProgressBar)bindings[5],
            (SwipeRefreshLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (WebView) bindings[3]
            );
        this.swipeRefresh.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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
