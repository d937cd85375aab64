/*
 * Activity that fills itself from three intent extras: the description as title text, the
 * PushNotyImage address loaded in a WebView, and the PushNotyURL kept in detailUrl. An empty image
 * hides the WebView. An empty URL hides the whole container, so nothing is left to tap; otherwise
 * NotificationDetailClickListener gets this activity.
 */
package com.brimevo.webdemo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.NotificationDetailClickListener;
import app.ui.binding.NotificationDetailBaseBinding;

/**
 * One notification: its image, its description, and a more button that opens its URL.
 */
public class NotificationDetailActivity extends AppCompatActivity {

    public NotificationDetailBaseBinding binding;
    public String detailUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_detail);
        // TextUtils.isEmpty below treats a missing extra, which reads as null, the same as an
        // empty one.
        detailUrl = getIntent().getStringExtra("PushNotyURL");
        binding.titleView.setText(getIntent().getStringExtra("PushNotyDetailDescription"));
        String image = getIntent().getStringExtra("PushNotyImage");
        if (TextUtils.isEmpty(image)) {
            binding.webView.setVisibility(View.GONE);
        } else {
            binding.webView.loadUrl(image);
        }
        if (TextUtils.isEmpty(detailUrl)) {
            binding.container.setVisibility(View.GONE);
        } else {
            binding.container.setOnClickListener(new NotificationDetailClickListener(this));
        }
    }
}
