/*
 * Gives a settings screen typed access to its rows: the profile, share, notification and version
 * layouts, the notification toggle text, the expandable legal card and the version text. The
 * subclass builds the argument list from its mapped views. The constructor calls ViewDataBinding
 * first and then fills the final fields, which stay fixed for the binding's life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brimevo.webdemo.utils.ExpandableCardView;

public abstract class AbstractSettingsBinding extends ViewDataBinding {
    public final TextView enableDisableNotifications;
    public final ExpandableCardView legalCard;
    public final RelativeLayout notificationLayout;
    public final RelativeLayout profileLayout;
    public final RelativeLayout shareLayout;
    public final TextView tvVersion;
    public final RelativeLayout versionLayout;

    /**
     * Argument order must match the subclass call exactly. Several parameters share a type, so a
     * swap would compile but bind the wrong view.
     */
    public AbstractSettingsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView arrowNotifications, AppCompatImageView arrowProfile, AppCompatImageView arrowShare, TextView enableDisableNotifications, ExpandableCardView legalCard, RelativeLayout notificationLayout, RelativeLayout profileLayout, RelativeLayout shareLayout, TextView textNotifications, TextView tvVersion, RelativeLayout versionLayout) {
        super(bindingComponent, root, localFieldCount);
        this.enableDisableNotifications = enableDisableNotifications;
        this.legalCard = legalCard;
        this.notificationLayout = notificationLayout;
        this.profileLayout = profileLayout;
        this.shareLayout = shareLayout;
        this.tvVersion = tvVersion;
        this.versionLayout = versionLayout;
    }
}
