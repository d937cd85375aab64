/*
 * WebView client for InAppBrowserActivity. It keeps http and https links inside the WebView,
 * passes mailto links to Utility.handleMailToLink, and keeps the activity's header in step with
 * the page. When a page finishes, it hides the progress bar, copies the page title into the title
 * view, reveals the back/next bar once history allows going back, and asks the activity to refresh
 * its navigation icons.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brimevo.webdemo.InAppBrowserActivity;
import com.brimevo.webdemo.utils.Utility;

public class InAppWebClient extends WebViewClient {
    public final InAppBrowserActivity activity;


    public InAppWebClient(InAppBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Both overloads share this rule: false lets the WebView load the link, and true means the
        // link was handled here. Schemes other than http and mailto are also left to the WebView.
        if (url.startsWith("http")) {
            return false;
        } else if (url.startsWith("mailto")) {
            Utility.handleMailToLink(url, activity);
            return true;
        } else {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            return false;
        } else if (url.startsWith("mailto")) {
            Utility.handleMailToLink(url, activity);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.titleView.setText(view.getTitle());
        // This client only ever shows the back/next bar and never hides it.
        if (activity.binding.webView.canGoBack()) {
            activity.binding.nextBackLayout.setVisibility(View.VISIBLE);
        }
        activity.updateNavigationIcons();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }
}
