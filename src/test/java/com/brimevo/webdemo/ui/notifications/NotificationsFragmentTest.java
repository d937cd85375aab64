/*
 * Tests the notifications tab of MainActivity against a fresh local backend. The first case waits
 * for three notifications in the static MainActivity.notifications, opens the tab, lays out the
 * list, taps the third row and follows the started intents into the detail screen and then the
 * in-app browser, whose web client it drives by hand. The second case shows that picking the tab
 * again rebinds the list to whatever that static list then holds.
 */
package com.brimevo.webdemo.ui.notifications;

import static com.brimevo.webdemo.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimevo.webdemo.BrowserDialogActivity;
import com.brimevo.webdemo.MainActivity;
import com.brimevo.webdemo.NotificationDetailActivity;
import com.brimevo.webdemo.R;
import com.brimevo.webdemo.TestSupport;
import com.brimevo.webdemo.utils.PreferenceHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.BrowserDialogWebClient;
import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.resetMainActivityState();
        // user_lat is stored before MainActivity is built, as in the profile tests.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("user_lat", "45.5");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theTabListsTheLoadedNotificationsAndATapOpensTheDetailAndItsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is only opened once all three notifications have loaded into the static list.
        await(() -> MainActivity.notifications.size() == 3);
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_notifications);
        // Idling the main looper lets the tab switch finish before the title and the list are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_notifications, nav.getSelectedItemId());
        assertEquals("Notifications", ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.notificationsRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // A RecyclerView only creates view holders when it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View third = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Weekend offer: two loaves for one", ((TextView) third.findViewById(R.id.notificationText)).getText().toString());
        third.performClick();

        // Each screen is built from the intent that the previous screen started, so the extras
        // pass along as they would on a device.
        Intent detailIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, detailIntent).setup().get();
        assertEquals("Weekend offer: two loaves for one", detail.binding.titleView.getText().toString());
        detail.binding.container.performClick();

        Intent pageIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(BrowserDialogActivity.class.getName(), pageIntent.getComponent().getClassName());
        BrowserDialogActivity page = Robolectric.buildActivity(BrowserDialogActivity.class, pageIntent).setup().get();
        // The browser is expected to load exactly the URL given in its PushNotyURL extra.
        assertEquals(pageIntent.getStringExtra("PushNotyURL"), shadowOf(page.binding.webView).getLastLoadedUrl());
        BrowserDialogWebClient client = (BrowserDialogWebClient) shadowOf(page.binding.webView).getWebViewClient();
        // The client's callbacks are called directly, since no page really loads here: the
        // progress bar shows on start and hides on finish.
        client.onPageStarted(page.binding.webView, "https://www.reyesbakery.example/weekend", null);
        assertEquals(View.VISIBLE, page.binding.progressBar.getVisibility());
        client.onPageFinished(page.binding.webView, "https://www.reyesbakery.example/weekend");
        assertEquals(View.GONE, page.binding.progressBar.getVisibility());
        // A true result means the web view does not load the mailto link itself.
        assertTrue(client.shouldOverrideUrlLoading(page.binding.webView, "mailto:dana@reyesbakery.example"));
    }

    @Test
    public void theListIsShownAgainWhenTheTabIsPicked() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> MainActivity.notifications.size() == 3);
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_notifications);
        RecyclerView list = activity.findViewById(R.id.notificationsRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());

        nav.setSelectedItemId(R.id.navigation_home);
        // The static list is replaced while another tab is shown; the same RecyclerView then
        // reporting one item shows its adapter reads the new list when the tab is picked again.
        MainActivity.notifications = MainActivity.notifications.subList(0, 1);
        nav.setSelectedItemId(R.id.navigation_notifications);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
