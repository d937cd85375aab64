/*
 * Launches MainActivity the way a tapped notification would, with "is_notification" set and the
 * notification id in "pushNotyURL". It runs against a backend whose seed is edited to point the
 * offer image at a local HTTP server. An offer with an image opens in the bottom sheet, a
 * link-only offer opens in the in-app browser sheet, and an unknown id raises a "No Data" dialog.
 * Requests and image loads finish on background threads, so the tests poll with TestSupport.await.
 */
package com.brimevo.webdemo;

import static com.brimevo.webdemo.TestSupport.await;
import static com.brimevo.webdemo.TestSupport.awaitDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import androidx.fragment.app.Fragment;

import com.brimevo.webdemo.utils.PreferenceHelper;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.sheet.BottomSheetFragment;
import app.sheet.InAppBrowserSheet;
import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class OpenedFromNotificationTest {

    private StubBackend backend;
    private HttpServer images;
    private PreferenceHelper preferences;

    @Before
    public void setUp() throws Exception {
        // The offer's image is served from this machine.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/share_icon.png"));
        // Port 0 lets the system pick a free port, read back below to build the image URL.
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/offer.png", exchange -> {
            // The header gives the exact byte length of the PNG, so the client reads the whole
            // body before close ends the exchange.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        images.start();
        String image = "http://127.0.0.1:" + images.getAddress().getPort() + "/offer.png";
        // The seed's offer image URL is replaced with the local one, so the image is fetched from
        // this machine.
        backend = TestSupport.startBackend(TestSupport.seed().replace("https://www.reyesbakery.example/offer.png", image));
        TestSupport.resetMainActivityState();
        preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        preferences.putString("user_lat", "45.5");
        preferences.putString("Website", "https://www.reyesbakery.example/");
        // A stored count of 3 gives the badge a number to show before it is cleared.
        preferences.putInt("notification_count", 3);
    }

    @After
    public void tearDown() {
        backend.stop();
        images.stop(0);
    }

    /**
     * Returns the controller without creating the activity, so a test can step through the
     * lifecycle and check state between steps.
     */
    private ActivityController<MainActivity> launch(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("is_notification", true).putExtra("pushNotyURL", id);
        return Robolectric.buildActivity(MainActivity.class, intent);
    }

    private MainActivity open(String id) {
        return launch(id).setup().get();
    }

    private BadgeDrawable badge(MainActivity activity) {
        return ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getBadge(R.id.navigation_notifications);
    }

    @Test
    public void anOfferWithImageAndTextOpensInTheSheetAndTheBadgeClears() {
        ActivityController<MainActivity> controller = launch("101").create();
        MainActivity activity = controller.get();
        // After onCreate alone, the badge already shows the stored count of 3; clearing it happens
        // later in the lifecycle.
        assertTrue(badge(activity).isVisible());
        assertEquals(3, badge(activity).getNumber());
        controller.start().postCreate(null).resume().visible();

        await(() -> activity.getSupportFragmentManager().findFragmentByTag("BottomSheetFragment") != null);
        BottomSheetFragment sheet = (BottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomSheetFragment");
        // Waits until the sheet's binding exists and the image view holds a decoded bitmap, which
        // means the image came back from the local server.
        await(() -> sheet.binding != null && sheet.binding.webview.getDrawable() instanceof BitmapDrawable);
        assertEquals("Fresh sourdough every morning: 20% off this week", sheet.binding.descriptionText.getText().toString());
        // Opening from the notification hides the badge, zeroes the stored count and resets the
        // static openedFromNotification flag.
        assertFalse(badge(activity).isVisible());
        assertEquals(0, preferences.getInt("notification_count", -1));
        assertFalse(MainActivity.openedFromNotification);

        sheet.binding.btnMoreLayout.performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(InAppBrowserSheet.TAG) != null);
        Fragment browser = activity.getSupportFragmentManager().findFragmentByTag(InAppBrowserSheet.TAG);
        assertEquals("https://www.reyesbakery.example/sourdough", browser.requireArguments().getString(InAppBrowserSheet.ARG_URL));
        sheet.binding.closeDialog.performClick();
        // The tag lookup returns null only once the dismissed sheet's fragment has been removed.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("BottomSheetFragment") == null);
    }

    @Test
    public void aLinkOnlyOfferOpensInTheBrowserSheet() {
        MainActivity activity = open("102");
        // For id 102, the seed's link is opened in the browser sheet.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("InAppBrowserSheetDialog") != null);
        Fragment browser = activity.getSupportFragmentManager().findFragmentByTag("InAppBrowserSheetDialog");
        assertEquals("https://www.reyesbakery.example/offers", browser.requireArguments().getString(InAppBrowserSheet.ARG_URL));
    }

    @Test
    public void anUnknownOrBadIdFindsNoData() {
        open("999");
        assertEquals("No Data|No data found", awaitDialog("No data found"));
        // Dismissing the first dialog matters because dialogText reads the latest dialog only
        // while it is showing, so awaitDialog below waits for the new one.
        ShadowDialog.getLatestDialog().dismiss();
        // The count goes back to 3 so the second launch can show it is zeroed again even when
        // nothing is found.
        preferences.putInt("notification_count", 3);
        // A non-numeric id is sent as -2, which matches no notification.
        open("abc");
        assertEquals("No Data|No data found", awaitDialog("No data found"));
        assertEquals(0, preferences.getInt("notification_count", -1));
    }
}
