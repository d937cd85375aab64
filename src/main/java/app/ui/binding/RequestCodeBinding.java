/*
 * Wires the request-code form: mapBindings fills a 12-slot array from the 11-entry id table, and
 * the private constructor casts each slot and passes the views to AbstractRequestCodeBinding in
 * parameter order. It then tags the root with this binding and marks it dirty. The root is the
 * ScrollView in slot 0, so no separate root field is kept; the base field scrollView serves as the
 * root reference. The pending-binding methods read and clear dirtyFlags under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.santalu.maskara.widget.MaskEditText;
import com.brimevo.webdemo.R;

public class RequestCodeBinding extends AbstractRequestCodeBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fNameEditText, 1);
        sViewsWithIds.put(R.id.lNameEditText, 2);
        sViewsWithIds.put(R.id.companyNameEditText, 3);
        sViewsWithIds.put(R.id.emailAddressEditText, 4);
        sViewsWithIds.put(R.id.confirmEmailEditText, 5);
        sViewsWithIds.put(R.id.phoneNumEditText, 6);
        sViewsWithIds.put(R.id.websiteEditText, 7);
        sViewsWithIds.put(R.id.clickableText, 8);
        sViewsWithIds.put(R.id.btnRequestCode, 9);
        sViewsWithIds.put(R.id.btnCancel, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
    }

    public long dirtyFlags = -1;

    public RequestCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sViewsWithIds));
    }

    private RequestCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. For example,
        // btnCancel is slot 10 and comes first, and btnRequestCode is slot 9 and comes second. A
        // slot holding a different view type throws ClassCastException here.
        super(bindingComponent, root, 0, (MaterialButton)bindings[10],
            (MaterialButton)bindings[9],
            (TextView) bindings[8]
            , (EditText) bindings[3]
            , (EditText) bindings[5]
            , (ScrollView) bindings[0]
            , (EditText) bindings[4]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (MaskEditText) bindings[6]
            , (ProgressBar) bindings[11]
            , (EditText) bindings[7]
            );
        // scrollView was set by the super call from slot 0, so it can be used here.
        this.scrollView.setTag(null);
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
