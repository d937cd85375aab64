/*
 * Base binding for the in-app browser layout. It exposes the header texts, back and next controls,
 * share and close buttons, progress bar and web view as public fields. InAppWebClient reads
 * progressBar, titleView, webView and nextBackLayout from it.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InAppBaseBinding extends ViewDataBinding {
  public final LinearLayout closeButtonLayout;

  public final LinearLayout backButtonLayout;

  public final ImageView backImage;

  public final LinearLayout linkShareLayout;

  public final LinearLayout nextButtonLayout;

  public final ImageView nextImage;

  public final RelativeLayout rootLayout;

  /**
   * Holds the back and next controls; InAppWebClient shows it once the web view can go back.
   */
  public final LinearLayout nextBackLayout;

  public final ProgressBar progressBar;

  public final TextView titleView;

  public final TextView websiteView;

  public final WebView webView;

  /**
   * Of the fourteen view arguments, headerLayout and iconsLayout are not stored. Each other
   * argument goes to the field of the same role, and webview is stored as webView.
   */
  public InAppBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout closeButtonLayout, RelativeLayout headerLayout, LinearLayout backButtonLayout,
      ImageView backImage, LinearLayout linkShareLayout, LinearLayout nextButtonLayout,
      ImageView nextImage, LinearLayout iconsLayout, RelativeLayout rootLayout,
      LinearLayout nextBackLayout, ProgressBar progressBar, TextView titleView,
      TextView websiteView, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButtonLayout = closeButtonLayout;
    this.backButtonLayout = backButtonLayout;
    this.backImage = backImage;
    this.linkShareLayout = linkShareLayout;
    this.nextButtonLayout = nextButtonLayout;
    this.nextImage = nextImage;
    this.rootLayout = rootLayout;
    this.nextBackLayout = nextBackLayout;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.websiteView = websiteView;
    this.webView = webview;
  }
}
