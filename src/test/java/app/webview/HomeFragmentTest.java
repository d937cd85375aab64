/*
 * Tests the Home tab of MainActivity, which shows the stored website in the WebView held in
 * HomeFragment's static webView field. setUp clears MainActivity's static state and stores a
 * website before each test builds the activity, and most checks read the shadow WebView's last
 * loaded URL. The tests cover loading and swipe reload, the empty state, and the previous and next
 * items that walk the WebView history. They also cover mailto links turned into mail intents by
 * PageWebViewClient, recreating the activity, and the pending-refresh check.
 */
package app.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brimevo.webdemo.MainActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.List;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Every test stores this website. Paths are appended to it to tell one load from another.
     */
    private static final String SITE = "https://www.reyesbakery.example/";
    private StubBackend backend;
    private PreferenceHelper preferences;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.resetMainActivityState();
        preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        preferences.putString("user_lat", "45.5");
        preferences.putString("Website", SITE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private HomeFragment home(MainActivity activity) {
        // The Home tab's fragment is registered under the tag Home.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("Home");
    }

    private int icon(MenuItem item) {
        // The resource id the item's icon was created from, used to tell enabled icons from
        // disabled ones.
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    @Test
    public void homeLoadsTheStoredWebsiteAndReloadsOnSwipe() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stored website is loaded as soon as the activity is set up, and the empty text stays
        // hidden.
        assertEquals(SITE, shadowOf(HomeFragment.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyText).getVisibility());

        // Changing the stored website shows that a refresh reads the preference again.
        preferences.putString("Website", SITE + "menu");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swiperefresh);
        // SwipeRefreshLayout offers no public getter for its refresh listener, so the private
        // field is read to trigger a refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertEquals(SITE + "menu", shadowOf(HomeFragment.webView).getLastLoadedUrl());
    }

    @Test
    public void withoutAWebsiteTheEmptyViewShows() {
        // An empty website leaves the WebView with no load at all and shows the empty text
        // instead.
        preferences.putString("Website", "");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyText).getVisibility());
        assertEquals(null, shadowOf(HomeFragment.webView).getLastLoadedUrl());
    }

    @Test
    public void previousAndNextWalkTheHistoryAndShowTheirState() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        MenuItem previous = nav.getMenu().findItem(R.id.navigation_previous);
        MenuItem next = nav.getMenu().findItem(R.id.navigation_next);
        ShadowWebView web = shadowOf(HomeFragment.webView);
        // With no history, previous starts disabled and shows its disabled icon.
        assertFalse(previous.isEnabled());
        assertEquals(R.drawable.ic_undo_disabled, icon(previous));

        // The shadow keeps the history that the page's own links would make.
        web.pushEntryToHistory(SITE);
        web.pushEntryToHistory(SITE + "menu");
        // The success callbacks and the load, followed by idling, let the screen refresh both
        // items from the new history: back possible, forward not.
        web.performSuccessfulPageLoadClientCallbacks();
        HomeFragment.webView.loadUrl(SITE + "menu");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(previous.isEnabled());
        assertEquals(R.drawable.ic_undo, icon(previous));
        assertFalse(next.isEnabled());
        assertEquals(R.drawable.ic_redo_disabled, icon(next));

        // Selecting previous goes back in the WebView instead of switching tabs.
        // updateNavigationButtons is called directly to refresh the items before they are checked.
        nav.setSelectedItemId(R.id.navigation_previous);
        assertEquals(SITE, HomeFragment.webView.getUrl());
        activity.updateNavigationButtons();
        assertFalse(previous.isEnabled());
        assertTrue(next.isEnabled());
        assertEquals(R.drawable.ic_redo, icon(next));

        // Next moves forward again to the menu page.
        nav.setSelectedItemId(R.id.navigation_next);
        assertEquals(SITE + "menu", HomeFragment.webView.getUrl());
    }

    @Test
    public void mailtoLinksGoToTheMailApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.installMailApp(activity);
        // The client is built directly on the Home fragment, so URLs can be fed to it without any
        // page load.
        PageWebViewClient client = new PageWebViewClient(home(activity));

        // An ordinary http URL returns false, which lets the WebView load it.
        assertFalse(client.shouldOverrideUrlLoading(HomeFragment.webView, SITE + "contact"));
        // Worked example: the recipients split on the semicolon into two addresses and bcc splits
        // the same way into two, while cc has one. The percent-encoded subject and body are
        // decoded to Cake order and Two loaves.
        assertTrue(client.shouldOverrideUrlLoading(HomeFragment.webView,
                "mailto:dana@reyesbakery.example;orders@reyesbakery.example?cc=a@x.example&bcc=b@x.example;c@x.example&subject=Cake%20order&body=Two%20loaves"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{"dana@reyesbakery.example", "orders@reyesbakery.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"a@x.example"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        assertArrayEquals(new String[]{"b@x.example", "c@x.example"}, mail.getStringArrayExtra(Intent.EXTRA_BCC));
        assertEquals("Cake order", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Two loaves", mail.getStringExtra(Intent.EXTRA_TEXT));

        // Without a cc parameter the CC extra is absent rather than an empty array.
        assertTrue(client.shouldOverrideUrlLoading(HomeFragment.webView, "mailto:dana@reyesbakery.example?bcc=b@x.example"));
        mail = shadowOf(activity).getNextStartedActivity();
        assertNull(mail.getStringArrayExtra(Intent.EXTRA_CC));
        assertArrayEquals(new String[]{"b@x.example"}, mail.getStringArrayExtra(Intent.EXTRA_BCC));

        // A bare mailto is still handled, so the WebView does not load it, but no intent is
        // started.
        assertTrue(client.shouldOverrideUrlLoading(HomeFragment.webView, "mailto:"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRecreatedMainScreenKeepsOneOfEachTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // After recreation the fragment manager must hold exactly five fragments, one per tab,
        // rather than the restored set plus new ones. Home must be visible and loaded again.
        controller.recreate();
        List<Fragment> tabs = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(5, tabs.size());
        assertTrue(home(controller.get()).isVisible());
        assertEquals(SITE, shadowOf(HomeFragment.webView).getLastLoadedUrl());
    }

    @Test
    public void aPendingRefreshReloadsOnceAndAReturnKeepsThePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        preferences.putString("Website", SITE + "new");
        // userLeftActivity alone, without is_refreshing, clears the flag but does not reload, so
        // the page stays on the old website.
        MainActivity.userLeftActivity = true;
        home(activity).checkPendingRefresh();
        assertEquals(SITE, shadowOf(HomeFragment.webView).getLastLoadedUrl());
        assertFalse(MainActivity.userLeftActivity);

        // With is_refreshing also set, the check reloads the newly stored website and stores
        // is_refreshing as false, so the reload happens only once.
        preferences.putBoolean("is_refreshing", true);
        MainActivity.userLeftActivity = true;
        home(activity).checkPendingRefresh();
        assertEquals(SITE + "new", shadowOf(HomeFragment.webView).getLastLoadedUrl());
        assertFalse(preferences.getBoolean("is_refreshing", true));
    }
}
