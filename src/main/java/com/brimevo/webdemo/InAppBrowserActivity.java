/*
 * Full-screen browser for the EXTRA_URL extra. The header shows the address, close finishes the
 * activity, and share sends the title text with the WebView's current address. Back and next walk
 * the page history when it allows a step. Page events go to InAppWebClient, which is given this
 * activity.
 */
package com.brimevo.webdemo;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.brimevo.webdemo.utils.Utility;

import app.ui.InAppWebClient;
import app.ui.binding.InAppBaseBinding;

/**
 * An in-app browser for the page given as the url extra.
 */
public class InAppBrowserActivity extends AppCompatActivity {

    /**
     * Key of the intent extra that holds the page address.
     */
    public static final String EXTRA_URL = "url";

    public InAppBaseBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_in_app);
        String url = getIntent().getStringExtra(EXTRA_URL);
        binding.websiteView.setText(url);
        binding.closeButtonLayout.setOnClickListener(v -> finish());
        // Uses getUrl, so a share after navigating sends the current page rather than the starting
        // one.
        binding.linkShareLayout.setOnClickListener(v -> Utility.shareLink(this, binding.titleView.getText().toString(), binding.webView.getUrl(), "Share URL"));
        // Taps with no history in that direction do nothing.
        binding.backButtonLayout.setOnClickListener(v -> {
            if (binding.webView.canGoBack()) binding.webView.goBack();
        });
        binding.nextButtonLayout.setOnClickListener(v -> {
            if (binding.webView.canGoForward()) binding.webView.goForward();
        });
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new InAppWebClient(this));
        binding.webView.loadUrl(url);
    }

    /**
     * Shows the back and next icons enabled only when the page history allows that step.
     */
    public void updateNavigationIcons() {
        binding.backImage.setImageResource(binding.webView.canGoBack() ? R.drawable.ic_undo : R.drawable.ic_undo_disabled);
        binding.nextImage.setImageResource(binding.webView.canGoForward() ? R.drawable.ic_redo : R.drawable.ic_redo_disabled);
    }
}
