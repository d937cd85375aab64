/*
 * Base binding for a web page inside a pull-to-refresh container, keeping the SwipeRefreshLayout
 * as its one field. The constructor calls ViewDataBinding first and then stores it. The subclass
 * relies on that field being set before it clears the container's tag.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class AbstractSwipeWebBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipeRefresh;

    public AbstractSwipeWebBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout emptyText, ProgressBar progressBar, SwipeRefreshLayout swipeRefresh, TextView textHome, TextView tvEmptyText, WebView webview) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefresh = swipeRefresh;
    }
}
