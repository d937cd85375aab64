/*
 * Base binding for the browser dialog layout that keeps references to the container, progress bar
 * and web view. The subclass passes in every mapped view, and this constructor stores only those
 * three.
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

public abstract class BrowserDialogBaseBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final ProgressBar progressBar;

  public final WebView webView;

  /**
   * The icon, layout and text view arguments are accepted but not stored in any field.
   */
  public BrowserDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icClose, ImageView icLinkShare, LinearLayout iconsLayout, FrameLayout container,
      ProgressBar progressBar, TextView tvTitle, TextView tvWebsite, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressBar = progressBar;
    this.webView = webview;
  }
}
