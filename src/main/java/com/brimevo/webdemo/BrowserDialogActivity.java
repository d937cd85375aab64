/*
 * Activity that loads the PushNotyURL extra in a WebView with JavaScript on and leaves page events
 * to BrowserDialogWebClient. The close icon finishes the activity, and the share icon shares the
 * extra's URL under the app name.
 */
package com.brimevo.webdemo;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.brimevo.webdemo.utils.Utility;

import app.ui.BrowserDialogWebClient;
import app.ui.binding.BrowserDialogBaseBinding;

/**
 * Shows a notification's page, given as the PushNotyURL extra.
 */
public class BrowserDialogActivity extends AppCompatActivity {

    public BrowserDialogBaseBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_browser_dialog);
        String url = getIntent().getStringExtra("PushNotyURL");
        findViewById(R.id.icClose).setOnClickListener(v -> finish());
        // Shares the URL from the intent, not the page currently shown, with the app name as
        // title.
        findViewById(R.id.icLinkShare).setOnClickListener(v -> Utility.shareLink(this, getString(R.string.app_name), url, "Share URL"));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new BrowserDialogWebClient(this));
        binding.webView.loadUrl(url);
    }
}
