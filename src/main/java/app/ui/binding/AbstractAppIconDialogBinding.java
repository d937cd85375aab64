/*
 * Holds typed references to the views of an app-icon dialog, so callers can reach them without
 * lookups. A subclass maps the inflated views and passes them in. The constructor forwards the
 * binding component, root and field count to ViewDataBinding, then copies each view into a final
 * public field, so the references never change after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.brimevo.webdemo.utils.AspectRatioImageView;

public abstract class AbstractAppIconDialogBinding extends ViewDataBinding {
    public final LinearLayout appIconLayout;
    public final MaterialButton btnMoreLayout;
    public final ImageView closeDialog;
    public final TextView descriptionText;
    public final TextView descriptionTextAppIcon;
    public final LinearLayout moreLayout;
    public final ScrollView scrollView;
    public final AspectRatioImageView webview;

    /**
     * Parameters arrive in the order the subclass casts its slots. A view passed as null stays
     * null in its field, because the constructor checks nothing.
     */
    public AbstractAppIconDialogBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout appIconLayout, MaterialButton btnMoreLayout, CardView cardView, ImageView closeDialog, TextView descriptionText, TextView descriptionTextAppIcon, ImageView icAppIcon, LinearLayout moreLayout, RelativeLayout parentCategories, ScrollView scrollView, AspectRatioImageView webview) {
        super(bindingComponent, root, localFieldCount);
        this.appIconLayout = appIconLayout;
        this.btnMoreLayout = btnMoreLayout;
        this.closeDialog = closeDialog;
        this.descriptionText = descriptionText;
        this.descriptionTextAppIcon = descriptionTextAppIcon;
        this.moreLayout = moreLayout;
        this.scrollView = scrollView;
        this.webview = webview;
    }
}
