/*
 * Concrete binding for activity_main with no bound variables. It maps the layout's views that have
 * ids into a 9-slot array, with the root ConstraintLayout in slot 0, and hands them to
 * MainBaseBinding. Its dirty flag only records whether a rebind is pending, and executeBindings
 * resets it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brimevo.webdemo.R;

public class MainBinding extends MainBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each slot here is cast in the private constructor. For example, nav_view at slot 7 becomes
    // navView and logOut at slot 5 becomes the logOut field, so moving an id means changing both
    // places.
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.titleLayout, 3);
    sViewsWithIds.put(R.id.toolbarTitle, 4);
    sViewsWithIds.put(R.id.logOut, 5);
    sViewsWithIds.put(R.id.divider, 6);
    sViewsWithIds.put(R.id.nav_view, 7);
    sViewsWithIds.put(R.id.nav_host_fragment, 8);
  }

  public long mDirtyFlags = -1L;

  public MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewsWithIds));
  }
  /**
   * These are plain casts, so a layout that holds a different view type at one of these ids fails
   * here with a ClassCastException.
   */
  private MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.FrameLayout) bindings[8]
        , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[7]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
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
