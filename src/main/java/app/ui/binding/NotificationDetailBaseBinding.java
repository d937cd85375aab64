/*
 * Base binding that keeps a title view, a container layout and a web view for subclasses and
 * callers. The iconsLayout argument is taken but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NotificationDetailBaseBinding extends ViewDataBinding {
  public final TextView titleView;

  public final LinearLayout container;

  public final WebView webView;

  public NotificationDetailBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, LinearLayout container, LinearLayout iconsLayout,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.container = container;
    this.webView = webview;
  }
}
