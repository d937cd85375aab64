/*
 * Exercises the More tab of MainActivity against a stub backend: its rows, the notification count
 * badge, the notifications prompt, retry without a connection, and logout. setUp clears
 * MainActivity's static state and writes preferences before any test builds the activity through
 * openMoreTab. openMoreTab selects the tab and returns its view. The badge is read through badge,
 * which folds visibility and text into one string, and notification loads are waited for because
 * they come back asynchronously. Sheets opened by rows are read and closed by sheetUrl, so the
 * next row opens a fresh one.
 */
package app.ui.more;

import static com.brimevo.webdemo.TestSupport.await;
import static com.brimevo.webdemo.TestSupport.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.brimevo.webdemo.MainActivity;
import com.brimevo.webdemo.R;
import com.brimevo.webdemo.TestSupport;
import com.brimevo.webdemo.ui.login.SignInInviteActivity;
import com.brimevo.webdemo.ui.more.ActivityProfile;
import com.brimevo.webdemo.utils.PreferenceHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import app.sheet.InAppBrowserSheet;
import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    private StubBackend backend;
    private PreferenceHelper preferences;
    private MainActivity activity;
    private BottomNavigationView nav;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // MainActivity keeps data such as its notifications list in static fields, which are
        // cleared here so nothing from an earlier test leaks in.
        TestSupport.resetMainActivityState();
        preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        // These are written to the application's preferences before the activity exists, so they
        // are in place when it is created.
        preferences.putString("user_lat", "45.5");
        preferences.putString("Website", "https://www.reyesbakery.example/");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private View openMoreTab() {
        // A new MainActivity is built on each call. Selecting the More item and idling commits the
        // tab's fragment, so it can be found by its tag.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = activity.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_more);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("moreFragment").getView();
    }

    private String sheetUrl() {
        // Idle first so the sheet shown by the click is added. Then dismiss and idle again so the
        // next lookup cannot find this one.
        shadowOf(Looper.getMainLooper()).idle();
        InAppBrowserSheet sheet = (InAppBrowserSheet) activity.getSupportFragmentManager().findFragmentByTag("InAppBrowserSheetDialog");
        String url = sheet.requireArguments().getString(InAppBrowserSheet.ARG_URL);
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return url;
    }

    private String badge(View more) {
        TextView badge = more.findViewById(R.id.enableDisableNotifications);
        // hidden is returned in place of text, so a test can tell an invisible badge from one
        // showing 0.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "hidden";
    }

    @Test
    public void theMoreTabsRowsShareOpenTheProfileAndTheLegalAndWebsitePages() {
        View more = openMoreTab();
        // The activity shows the log-out control while this tab is selected.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logOut).getVisibility());
        assertEquals("More", ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals("Ver. 1.3", ((TextView) more.findViewById(R.id.tvVersion)).getText().toString());
        ShadowActivity shadow = shadowOf(activity);

        more.findViewById(R.id.shareLayout).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is only checked to contain the app's package as an id= parameter.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("id=com.brimevo.webdemo"));

        more.findViewById(R.id.profileLayout).performClick();
        assertEquals(ActivityProfile.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // With no LinkedIn preference, the privacy row opens a default agreement page. Once the
        // preference is set, the row opens that URL instead, so the value is read on each click.
        more.findViewById(R.id.gotoPrivacy).performClick();
        assertEquals("https://www.company.example/_useragreement.aspx", sheetUrl());
        preferences.putString("LinkedIn", "https://www.reyesbakery.example/privacy");
        more.findViewById(R.id.gotoPrivacy).performClick();
        assertEquals("https://www.reyesbakery.example/privacy", sheetUrl());

        // The version row opens the company site in the same sheet.
        more.findViewById(R.id.vemuzVersionLayout).performClick();
        assertEquals("https://www.company.example/", sheetUrl());
    }

    @Test
    public void loadedNotificationsShowTheirCountAndOpenTheNotificationsTab() {
        View more = openMoreTab();
        // The badge settles on 3, and MainActivity's static list holds the same three items.
        await(() -> "3".equals(badge(more)));
        assertEquals(3, MainActivity.notifications.size());
        // With notifications loaded, the row switches the bottom navigation to the notifications
        // tab and retitles the toolbar.
        more.findViewById(R.id.notificationLayout).performClick();
        assertEquals(R.id.navigation_notifications, nav.getSelectedItemId());
        assertEquals("Notifications", ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
    }

    @Test
    public void noNotificationsShowZeroAndSaySo() throws Exception {
        backend.stop();
        // The new backend's seed has a different MediaAppID value. As the badge check shows, the
        // load then yields no notifications.
        backend = TestSupport.startBackend(TestSupport.seed().replace("\"MediaAppID\": 2151", "\"MediaAppID\": 7"));
        View more = openMoreTab();
        await(() -> "0".equals(badge(more)));
        // With none loaded, the row shows a dialog instead of switching tabs.
        more.findViewById(R.id.notificationLayout).performClick();
        assertEquals("Notifications|No Notifications", dialogText());
    }

    @Test
    public void aFailedLoadAlsoShowsZero() {
        // With the backend stopped the load fails, yet the badge still shows 0 rather than staying
        // hidden.
        backend.stop();
        View more = openMoreTab();
        await(() -> "0".equals(badge(more)));
    }

    @Test
    public void withNotificationsOffTheRowAsksAndAllowOpensTheSettings() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off before the tab is built, so the row starts in its ask-first
        // state.
        shadowOf(notifications).setNotificationsEnabled(false);
        View more = openMoreTab();
        assertEquals(View.VISIBLE, more.findViewById(R.id.enableDisableNotifications).getVisibility());

        more.findViewById(R.id.notificationLayout).performClick();
        // Declining the prompt starts nothing.
        TestSupport.press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());

        more.findViewById(R.id.notificationLayout).performClick();
        // The prompt's title begins with the app name in quotes. The message after the bar is not
        // checked.
        assertTrue(dialogText().startsWith("\"BrimeVo Demo\" Would Like To Send You Notifications|"));
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
        // Allowing opens the app notification settings for a result, naming this package.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.intent.getAction());
        assertEquals(activity.getPackageName(), settings.intent.getStringExtra("android.provider.extra.APP_PACKAGE"));

        // Back from the settings with notifications now on, the row loads them.
        shadowOf(notifications).setNotificationsEnabled(true);
        // Delivering the result back, now with notifications enabled, makes the row load them
        // again.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        await(() -> "3".equals(badge(more)));
    }

    @Test
    public void withoutAConnectionRetryLoadsAgain() {
        View more = openMoreTab();
        await(() -> "3".equals(badge(more)));
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MoreFragment fragment = (MoreFragment) activity.getSupportFragmentManager().findFragmentByTag("moreFragment");
        // Called directly to rerun the check without a connection, and the badge hides at once.
        fragment.refreshNotificationState();
        assertEquals("hidden", badge(more));
        // The snackbar's view is added by a posted step, so the test waits until its text view
        // exists.
        await(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals(activity.getString(R.string.no_internet), ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Tapping the snackbar's action once the network is back reloads, and the badge returns to
        // 3.
        activity.findViewById(R.id.snackbar_action).performClick();
        await(() -> "3".equals(badge(more)));
    }

    @Test
    public void logoutAsksFirstAndOkSignsOut() {
        openMoreTab();
        // The profile id is set after the tab opens, so the test can see logout clear it.
        preferences.putInt("ProfileID", 1);
        activity.findViewById(R.id.logOut).performClick();
        assertEquals("Logout|Are you sure you want to logout?", dialogText());
        // Cancelling keeps the activity open and the profile id stored.
        TestSupport.press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertEquals(1, preferences.getInt("ProfileID", -1));

        activity.findViewById(R.id.logOut).performClick();
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // OK clears the profile id, sets is_refreshing and finishes the activity.
        assertEquals(-1, preferences.getInt("ProfileID", -1));
        assertTrue(preferences.getBoolean("is_refreshing", false));
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInInviteActivity.class.getName(), signIn.getComponent().getClassName());
        // The flags are compared exactly: the sign-in screen starts a new task that clears the old
        // one, and no other flag is set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, signIn.getFlags());
    }

    @Test
    public void logoutDoesNothingOutsideTheMoreTab() {
        openMoreTab();
        // After switching to Home, the logout control opens no dialog, which shows as the latest
        // dialog staying the same object.
        nav.setSelectedItemId(R.id.navigation_home);
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.logOut).performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
