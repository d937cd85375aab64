/*
 * Concrete binding for layout_profile with no bound variables. mapBindings fills a 13-slot array,
 * with the root FrameLayout at slot 0 and twelve views with ids at slots 1 to 12. The private
 * constructor casts each slot to its widget type in ProfileBaseBinding's parameter order. The
 * dirty flag records only that a rebind is pending, and executeBindings clears it without setting
 * any view values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brimevo.webdemo.R;

public class ProfileBinding extends ProfileBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.toolbarTitle, 3);
    // The constructor reads by slot number, not by put order. For example, companyNameEditText
    // sits in slot 6 yet is passed before the email fields at 7 and 8, which matches the base
    // constructor's parameters.
    sViewsWithIds.put(R.id.fNameEditText, 4);
    sViewsWithIds.put(R.id.lNameEditText, 5);
    sViewsWithIds.put(R.id.companyNameEditText, 6);
    sViewsWithIds.put(R.id.emailAddressEditText, 7);
    sViewsWithIds.put(R.id.confirmEmailEditText, 8);
    sViewsWithIds.put(R.id.phoneNumEditText, 9);
    sViewsWithIds.put(R.id.websiteEditText, 10);
    sViewsWithIds.put(R.id.btnSave, 11);
    sViewsWithIds.put(R.id.progressBar, 12);
  }

  public long mDirtyFlags = -1L;

  public ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 13 is one more than the highest slot above, leaving room for the root at index 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sViewsWithIds));
  }
  private ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[11]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[4]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.EditText) bindings[5]
        , (com.santalu.maskara.widget.MaskEditText) bindings[9]
        , (android.widget.ProgressBar) bindings[12]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.EditText) bindings[10]
        );
    // Clears the layout tag from the root and registers this binding on it. invalidateAll then
    // marks the binding dirty, so the first pass runs through requestRebind.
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
