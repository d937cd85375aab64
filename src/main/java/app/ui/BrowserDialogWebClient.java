/*
 * WebView client for BrowserDialogActivity. It lets the WebView load http and https links itself,
 * hands mailto links to Utility.handleMailToLink, and shows or hides the activity's progress bar
 * as pages start and finish. Both shouldOverrideUrlLoading overloads apply the same rule, so the
 * request-based and string-based callbacks behave alike. Load errors appear as a short toast.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brimevo.webdemo.BrowserDialogActivity;
import com.brimevo.webdemo.utils.Utility;

public class BrowserDialogWebClient extends WebViewClient {

    public final BrowserDialogActivity activity;

    public BrowserDialogWebClient(BrowserDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Returning false keeps the load inside the WebView, and the prefix test matches both http
        // and https. Any scheme other than http or mailto also falls through to false.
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
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.binding.progressBar.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }
}
