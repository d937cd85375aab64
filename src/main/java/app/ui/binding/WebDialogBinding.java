/*
 * Maps the web dialog layout: mapBindings fills 13 slots from a 12-entry id table, and the casts
 * pass each view to AbstractWebDialogBinding in its parameter order. The FrameLayout in slot 0
 * becomes webContainer, the root. The constructor then tags the root with this binding and calls
 * invalidateAll. dirtyFlags is -1 at field initialization, 0x2 after invalidateAll and 0 after
 * executeBindings, and hasPendingBindings reports true for any nonzero value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brimevo.webdemo.R;

public class WebDialogBinding extends AbstractWebDialogBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.nextBackLayout, 2);
        sViewsWithIds.put(R.id.icBack, 3);
        // The id here is ic_back_image, while the argument it feeds is icBackImage. Slot 4 joins
        // them, so renaming either side means keeping the slot number.
        sViewsWithIds.put(R.id.ic_back_image, 4);
        sViewsWithIds.put(R.id.icNext, 5);
        sViewsWithIds.put(R.id.icNextImage, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.tvWebsite, 8);
        sViewsWithIds.put(R.id.iconsLayout, 9);
        sViewsWithIds.put(R.id.icLinkShare, 10);
        sViewsWithIds.put(R.id.closeDialog, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
    }

    public long dirtyFlags = -1;

    public WebDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sViewsWithIds));
    }

    private WebDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts start from closeDialog in slot 11 because that is the base constructor's first
        // view parameter. The slot 0 root is passed eighth, as webContainer.
        super(bindingComponent, root, 0, (LinearLayout)bindings[11],
            (LinearLayout)bindings[3],
            (ImageView) bindings[4]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[9]
            , (FrameLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (ProgressBar) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (WebView) bindings[1]
            );
        this.webContainer.setTag(null);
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
