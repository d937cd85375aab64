/*
 * Holds final references to a web dialog's views: the WebView and its FrameLayout container, the
 * title and address text, a progress bar, the close and share controls, and the back and next
 * controls with their images. The subclass maps the layout and passes the views in a fixed order.
 * The constructor calls ViewDataBinding first, then assigns every field once.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractWebDialogBinding extends ViewDataBinding {
    public final LinearLayout closeDialog;
    public final LinearLayout icBack;
    public final ImageView icBackImage;
    public final LinearLayout icLinkShare;
    public final LinearLayout icNext;
    public final ImageView icNextImage;
    public final FrameLayout webContainer;
    public final LinearLayout nextBackLayout;
    public final ProgressBar progressBar;
    public final TextView tvTitle;
    public final TextView tvWebsite;
    public final WebView webview;

    /**
     * Several LinearLayout parameters sit next to each other, so argument order is the only thing
     * tying each one to its field; a swapped pair compiles and binds the wrong view.
     */
    public AbstractWebDialogBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout closeDialog, LinearLayout icBack, ImageView icBackImage, LinearLayout icLinkShare, LinearLayout icNext, ImageView icNextImage, LinearLayout iconsLayout, FrameLayout webContainer, LinearLayout nextBackLayout, ProgressBar progressBar, TextView tvTitle, TextView tvWebsite, WebView webview) {
        super(bindingComponent, root, localFieldCount);
        this.closeDialog = closeDialog;
        this.icBack = icBack;
        this.icBackImage = icBackImage;
        this.icLinkShare = icLinkShare;
        this.icNext = icNext;
        this.icNextImage = icNextImage;
        this.webContainer = webContainer;
        this.nextBackLayout = nextBackLayout;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.tvWebsite = tvWebsite;
        this.webview = webview;
    }
}
