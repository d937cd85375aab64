/*
 * Maps the settings layout: mapBindings fills 12 slots from 11 ids; slot 0 becomes the
 * LinearLayout root, and slots 1 to 11 are cast and passed to AbstractSettingsBinding. The
 * constructor then tags the root with this binding and calls invalidateAll, which sets dirtyFlags
 * to 0x2 and asks for a rebind. executeBindings writes no view values and only clears the flag, so
 * hasPendingBindings turns false after the first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brimevo.webdemo.R;
import com.brimevo.webdemo.utils.ExpandableCardView;

public class SettingsBinding extends AbstractSettingsBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_notifications, 1);
        sViewsWithIds.put(R.id.profileLayout, 2);
        sViewsWithIds.put(R.id.arrowProfile, 3);
        sViewsWithIds.put(R.id.shareLayout, 4);
        sViewsWithIds.put(R.id.arrowShare, 5);
        sViewsWithIds.put(R.id.notificationLayout, 6);
        sViewsWithIds.put(R.id.enableDisableNotifications, 7);
        sViewsWithIds.put(R.id.arrowNotifications, 8);
        sViewsWithIds.put(R.id.legalCard, 9);
        sViewsWithIds.put(R.id.vemuzVersionLayout, 10);
        sViewsWithIds.put(R.id.tvVersion, 11);
    }

    public final LinearLayout rootLayout;
    /**
     * Starts at -1, so the binding reports pending work until executeBindings first runs.
     */
    public long dirtyFlags = -1;

    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sViewsWithIds));
    }

    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: arrowNotifications is slot 8, arrowProfile
        // slot 3 and arrowShare slot 5, followed by the text views and layouts. The
        // text_notifications id in slot 1 arrives as the textNotifications argument.
        super(bindingComponent, root, 0, (AppCompatImageView)bindings[8],
            (AppCompatImageView)bindings[3],
            (AppCompatImageView)bindings[5],
            (TextView) bindings[7]
            , (ExpandableCardView) bindings[9]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (RelativeLayout) bindings[10]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
