/*
 * Concrete binding for activity_in_app with no bound variables. mapBindings fills a 14-slot array
 * from the id table, with the root RelativeLayout in slot 0. The private constructor casts each
 * slot to its view type and passes it to InAppBaseBinding in that class's parameter order. The
 * dirty flag only signals a pending rebind, which executeBindings clears without updating any
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brimevo.webdemo.R;

public class InAppBinding extends InAppBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must agree with the casts below. For example, closeDialog takes slot 12
    // and becomes closeButtonLayout, and icBack takes slot 4 and becomes backButtonLayout.
    sViewsWithIds.put(R.id.webview, 1);
    sViewsWithIds.put(R.id.headerLayout, 2);
    sViewsWithIds.put(R.id.nextBackLayout, 3);
    sViewsWithIds.put(R.id.icBack, 4);
    sViewsWithIds.put(R.id.ic_back_image, 5);
    sViewsWithIds.put(R.id.icNext, 6);
    sViewsWithIds.put(R.id.icNextImage, 7);
    sViewsWithIds.put(R.id.tvTitle, 8);
    sViewsWithIds.put(R.id.tvWebsite, 9);
    sViewsWithIds.put(R.id.iconsLayout, 10);
    sViewsWithIds.put(R.id.icLinkShare, 11);
    sViewsWithIds.put(R.id.closeDialog, 12);
    sViewsWithIds.put(R.id.progressBar, 13);
  }

  public long mDirtyFlags = -1L;

  public InAppBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sViewsWithIds));
  }
  /**
   * The casts follow the base constructor's parameter order, not slot order, so slot 12 comes
   * first.
   */
  private InAppBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ProgressBar) bindings[13]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.webkit.WebView) bindings[1]
        );
    // The layout tag checked by DataBinderMapperImpl is cleared from the root. This binding is
    // then stored on the root under the library's dataBinding key.
    this.rootLayout.setTag(null);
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
