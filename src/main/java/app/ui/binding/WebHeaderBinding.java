/*
 * Maps the page-with-header layout the same way as the web dialog binding, with one extra id:
 * headerLayout takes slot 2, and each later id sits one slot higher, so closeDialog is 12 instead
 * of 11 and mapBindings needs 14 slots. Slot 0, a RelativeLayout, is the root and is passed as
 * webContainer. After the super call, the constructor clears the root's plain tag, stores this
 * binding under the dataBinding key and calls invalidateAll; executeBindings only clears
 * dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brimevo.webdemo.R;

public class WebHeaderBinding extends AbstractWebHeaderBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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

    public long dirtyFlags = -1;

    public WebHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the 13 table entries plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sViewsWithIds));
    }

    private WebHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout)bindings[12],
            (RelativeLayout)bindings[2],
            (LinearLayout) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (ProgressBar) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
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
            // 0x2 is nonzero, so hasPendingBindings answers true until executeBindings resets the
            // flag to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
