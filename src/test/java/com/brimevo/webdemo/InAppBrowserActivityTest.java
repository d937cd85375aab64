/*
 * Drives the in-app browser screen under Robolectric. It starts the activity with a URL extra,
 * then calls the web view's client callbacks by hand in place of real page loads, checking the
 * progress bar, the back and next icons, the share chooser and the close button. The shadow web
 * view's history is filled before the second onPageFinished, so the client sees a page to go back
 * to. Icon checks compare the resource id each drawable was created from.
 */
package com.brimevo.webdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.ui.InAppWebClient;

@RunWith(RobolectricTestRunner.class)
public class InAppBrowserActivityTest {

    private static final String SITE = "https://www.reyesbakery.example/";

    @Test
    public void showsThePageWithItsHistoryControlsShareAndClose() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class).putExtra(InAppBrowserActivity.EXTRA_URL, SITE);
        InAppBrowserActivity activity = Robolectric.buildActivity(InAppBrowserActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.binding.webView);
        // setup() runs onCreate through onResume, so the URL from the extra has already been
        // handed to the web view.
        assertEquals(SITE, web.getLastLoadedUrl());
        InAppWebClient client = (InAppWebClient) web.getWebViewClient();

        // The shadow WebView loads nothing, so the test calls the client's start and finish
        // callbacks itself, in the order a real load would fire them.
        client.onPageStarted(activity.binding.webView, SITE, null);
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        client.onPageFinished(activity.binding.webView, SITE);
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        // With no earlier page to return to, the history row stays hidden and back shows its
        // disabled icon.
        assertEquals(View.GONE, activity.binding.nextBackLayout.getVisibility());
        assertEquals(R.drawable.ic_undo_disabled, shadowOf(activity.binding.backImage.getDrawable()).getCreatedFromResId());

        // Two entries leave the shadow's current index on the menu page, so back becomes possible
        // while forward does not.
        web.pushEntryToHistory(SITE);
        web.pushEntryToHistory(SITE + "menu");
        client.onPageFinished(activity.binding.webView, SITE + "menu");
        assertEquals(View.VISIBLE, activity.binding.nextBackLayout.getVisibility());
        assertEquals(R.drawable.ic_undo, shadowOf(activity.binding.backImage.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_redo_disabled, shadowOf(activity.binding.nextImage.getDrawable()).getCreatedFromResId());
        // Going back moves the shadow history to the first entry; onPageFinished is called again
        // before the icons are read.
        activity.binding.backButtonLayout.performClick();
        client.onPageFinished(activity.binding.webView, SITE);
        assertEquals(R.drawable.ic_redo, shadowOf(activity.binding.nextImage.getDrawable()).getCreatedFromResId());
        // After one step back, forward returns to the menu page, which getUrl reports straight
        // from the shadow history.
        activity.binding.nextButtonLayout.performClick();
        assertEquals(SITE + "menu", activity.binding.webView.getUrl());

        activity.binding.linkShareLayout.performClick();
        // Share starts a chooser rather than a target app directly.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        activity.binding.closeButtonLayout.performClick();
        assertTrue(activity.isFinishing());
    }
}
