/*
 * Bottom sheet browser made through newInstance, which stores the URL in the fragment arguments so
 * it survives re-creation. onCreateView reads it back, shows it as the address and loads it with
 * JavaScript on. The WebViewClient shows the progress bar from page start to finish. It then
 * copies the page title and final address into the header and refreshes the back and next icons.
 * Links starting with mailto go to Utility.handleMailToLink instead of loading.
 */
package app.sheet;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brimevo.webdemo.R;
import com.brimevo.webdemo.utils.Utility;

import app.ui.binding.AbstractWebHeaderBinding;

/**
 * Shows a web page in a bottom sheet, with its title and address, back and next, share and close.
 */
public class InAppBrowserSheet extends BottomSheetDialogFragment {

    /**
     * Tag used when showing the sheet, as BottomSheetFragment does.
     */
    public static final String TAG = "InAppBrowserSheet";
    public static final String ARG_URL = "url";

    public AbstractWebHeaderBinding binding;

    public static InAppBrowserSheet newInstance(String url) {
        InAppBrowserSheet sheet = new InAppBrowserSheet();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        sheet.setArguments(args);
        return sheet;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_in_app, container, false);
        // requireArguments throws if the sheet was built without newInstance, because then no
        // arguments bundle exists.
        String url = requireArguments().getString(ARG_URL);
        binding.tvWebsite.setText(url);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Returning true keeps the WebView from loading the link itself; returning false
                // lets every other link load in place.
                if (link.startsWith("mailto")) {
                    Utility.handleMailToLink(link, requireActivity());
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String link, Bitmap favicon) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                binding.progressBar.setVisibility(View.GONE);
                binding.tvTitle.setText(view.getTitle());
                // The finished page's address replaces the first one, so redirects and link taps
                // show where the sheet actually is.
                binding.tvWebsite.setText(link);
                updateNavigationIcons();
            }
        });
        // Taps with no history in that direction do nothing; the icons only show the state.
        binding.icBack.setOnClickListener(v -> {
            if (binding.webview.canGoBack()) binding.webview.goBack();
        });
        binding.icNext.setOnClickListener(v -> {
            if (binding.webview.canGoForward()) binding.webview.goForward();
        });
        // Shares the title shown and the WebView's current address, not the URL the sheet was
        // opened with.
        binding.icLinkShare.setOnClickListener(v -> Utility.shareLink(requireContext(), binding.tvTitle.getText().toString(), binding.webview.getUrl(), "Share URL"));
        binding.closeDialog.setOnClickListener(v -> dismiss());
        binding.webview.loadUrl(url);
        return binding.getRoot();
    }

    /**
     * Called after each finished page, so a back or next tap changes the icons once the resulting
     * page finishes loading.
     */
    public void updateNavigationIcons() {
        binding.icBackImage.setImageResource(binding.webview.canGoBack() ? R.drawable.ic_undo : R.drawable.ic_undo_disabled);
        binding.icNextImage.setImageResource(binding.webview.canGoForward() ? R.drawable.ic_redo : R.drawable.ic_redo_disabled);
    }
}
