/*
 * Links WebView page events to HomeFragment. Page start shows its progress bar; page finish hides
 * both spinners, clears history once when MainActivity flags it, and refreshes the navigation
 * buttons. Load errors appear as a toast, and mailto links go to Utility instead of loading.
 */
package app.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brimevo.webdemo.MainActivity;
import com.brimevo.webdemo.utils.Utility;

public class PageWebViewClient extends WebViewClient {
    public final HomeFragment fragment;

    public PageWebViewClient(HomeFragment fragmentInstance) {
        this.fragment = fragmentInstance;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.progressBar.setVisibility(View.GONE);
        // The flag is reset right after the clear, so history is wiped only on the first page
        // finish after it is set and Back cannot return to earlier pages; the navigation buttons
        // are then updated to match.
        if (MainActivity.homeFragmentShown) {
            HomeFragment.webView.clearHistory();
            MainActivity.homeFragmentShown = false;
        }
        ((MainActivity) fragment.context).updateNavigationButtons();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(fragment.context, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Returning false lets the WebView load the URL itself and true means it was handled here.
        // The "http" prefix also matches "https", and any other scheme apart from mailto also
        // returns false.
        if (url.startsWith("http")) {
            return false;
        } else if (url.startsWith("mailto")) {
            Utility.handleMailToLink(url, fragment.context);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rules for the older String-based callback, which the WebView calls instead of the
     * request-based one on older platform versions.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            return false;
        } else if (url.startsWith("mailto")) {
            Utility.handleMailToLink(url, fragment.context);
            return true;
        } else {
            return false;
        }
    }
}
