/*
 * Binds an app-icon dialog layout: it maps the inflated views into typed slots, passes them to the
 * base binding and tracks whether a rebind is pending. The public constructor asks
 * ViewDataBinding.mapBindings for a 12-slot array using the id-to-slot table, and the private
 * constructor casts each slot to its view type. executeBindings, hasPendingBindings and
 * invalidateAll share dirtyFlags under the instance lock. executeBindings writes no view values;
 * it only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.brimevo.webdemo.R;
import com.brimevo.webdemo.utils.AspectRatioImageView;

public class AppIconDialogBinding extends AbstractAppIconDialogBinding {
    /**
     * Slots 1 to 11.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.closeDialog, 1);
        sViewsWithIds.put(R.id.appIconLayout, 2);
        sViewsWithIds.put(R.id.icAppIcon, 3);
        sViewsWithIds.put(R.id.descriptionTextAppIcon, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.parentCategories, 6);
        sViewsWithIds.put(R.id.card_view, 7);
        sViewsWithIds.put(R.id.webview, 8);
        sViewsWithIds.put(R.id.descriptionText, 9);
        sViewsWithIds.put(R.id.moreLayout, 10);
        sViewsWithIds.put(R.id.btnMoreLayout, 11);
    }

    public final RelativeLayout rootLayout;
    /**
     * -1 sets all 64 bits, so hasPendingBindings is true from the moment the field initializer
     * runs, even before invalidateAll narrows the value to 0x2.
     */
    public long dirtyFlags = -1;

    public AppIconDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is one slot for the root at index 0 plus the 11 mapped ids. A view missing from the
        // layout leaves its slot null, and the cast lets null through.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sViewsWithIds));
    }

    private AppIconDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout)bindings[2],
            (MaterialButton)bindings[11],
            (CardView)bindings[7],
            (ImageView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[6]
            , (ScrollView) bindings[5]
            , (AspectRatioImageView) bindings[8]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // This runs after super() so that the fields exist. setTag(null) clears only the plain
        // tag, while the next line stores this binding under the separate dataBinding key.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The same monitor guards every access to dirtyFlags, so a 64-bit write here cannot
        // interleave with the read in hasPendingBindings.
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
