/*
 * Opens the in-app browser sheet from the powered-by button on SignInInviteActivity and drives its
 * controls in one pass. The shadow WebView's history and client stand in for real page navigation.
 * The address text, the back and forward icons, share, mailto handling and close are then checked
 * in turn. Later steps rely on the history pushed earlier.
 */
package app.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.brimevo.webdemo.R;
import com.brimevo.webdemo.TestSupport;
import com.brimevo.webdemo.ui.login.SignInInviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class InAppBrowserSheetTest {

    private static final String SITE = "https://www.appmaker.example/";

    @Test
    public void poweredByOpensTheSiteInTheSheetWithItsControls() {
        SignInInviteActivity activity = Robolectric.buildActivity(SignInInviteActivity.class).setup().get();
        activity.findViewById(R.id.btnPoweredByVemuz).performClick();
        // Idling runs the fragment transaction that adds the sheet.
        shadowOf(Looper.getMainLooper()).idle();
        InAppBrowserSheet sheet = (InAppBrowserSheet) activity.getSupportFragmentManager().findFragmentByTag(InAppBrowserSheet.TAG);
        ShadowWebView web = shadowOf(sheet.binding.webview);
        assertEquals(SITE, web.getLastLoadedUrl());
        assertEquals(SITE, sheet.binding.tvWebsite.getText().toString());

        // Two history entries make back possible and forward impossible once the page-finished
        // callback runs.
        web.pushEntryToHistory(SITE);
        web.pushEntryToHistory(SITE + "pricing");
        WebViewClient client = web.getWebViewClient();
        // onPageFinished refreshes the address text and both icons from the WebView's current
        // state.
        client.onPageFinished(sheet.binding.webview, SITE + "pricing");
        assertEquals(SITE + "pricing", sheet.binding.tvWebsite.getText().toString());
        assertEquals(R.drawable.ic_undo, shadowOf(sheet.binding.icBackImage.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_redo_disabled, shadowOf(sheet.binding.icNextImage.getDrawable()).getCreatedFromResId());
        // Back returns to the first entry, and next then moves forward to pricing again.
        sheet.binding.icBack.performClick();
        assertEquals(SITE, sheet.binding.webview.getUrl());
        sheet.binding.icNext.performClick();
        assertEquals(SITE + "pricing", sheet.binding.webview.getUrl());

        // Share sends the page currently shown, here the pricing URL.
        sheet.binding.icLinkShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(SITE + "pricing", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        TestSupport.installMailApp(activity);
        // With a mail app installed, the client returns true for mailto, so the WebView does not
        // load the link, and a SENDTO intent is started instead.
        assertTrue(client.shouldOverrideUrlLoading(sheet.binding.webview, "mailto:hello@appmaker.example"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());

        // Close dismisses the sheet, and after idling it is gone from the fragment manager.
        sheet.binding.closeDialog.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(InAppBrowserSheet.TAG));
    }
}
