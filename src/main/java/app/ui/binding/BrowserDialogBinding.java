/*
 * Concrete binding for activity_browser_dialog with no bound variables or expressions. The static
 * table gives each view with an id a slot in the array filled by mapBindings, with the root in
 * slot 0. The private constructor casts those slots into the base class fields. The dirty-flag
 * methods only track whether a rebind is pending, since executeBindings has nothing to apply.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brimevo.webdemo.R;

public class BrowserDialogBinding extends BrowserDialogBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 7 must match the casts in the private constructor. The array size of 8 passed to
    // mapBindings covers them plus the root at 0.
    sViewsWithIds.put(R.id.webview, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvWebsite, 3);
    sViewsWithIds.put(R.id.iconsLayout, 4);
    sViewsWithIds.put(R.id.icLinkShare, 5);
    sViewsWithIds.put(R.id.icClose, 6);
    sViewsWithIds.put(R.id.progressBar, 7);
  }

  public long mDirtyFlags = -1L;

  public BrowserDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sViewsWithIds));
  }
  private BrowserDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.webkit.WebView) bindings[1]
        );
    this.container.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks a pending rebind, and executeBindings clears it back to zero.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }
}
