/*
 * Feeds RemoteMessages straight into VemuzFCMService and checks the stored notification count and
 * flag, the posted notification's channel, texts and tap intent, and the badge on a live
 * MainActivity. The tap intent reopens MainActivity with "is_notification" and a value in
 * "pushNotyURL". The tests compare that value by position in the message's data values, not by
 * key. The token tests run against the stub backend, which records each device-token request, and
 * capture RxJava's global error handler to check that a failed request stays out of it.
 */
package com.brimevo.webdemo.ui.firebase;

import static com.brimevo.webdemo.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brimevo.webdemo.MainActivity;
import com.brimevo.webdemo.R;
import com.brimevo.webdemo.TestSupport;
import com.brimevo.webdemo.utils.PreferenceHelper;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class VemuzFCMServiceTest {

    private StubBackend backend;
    private PreferenceHelper preferences;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.resetMainActivityState();
        preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        // A stored latitude keeps MainActivity from starting its location request when a test
        // launches it.
        preferences.putString("user_lat", "45.5");
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Notification posted() {
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    private Intent tapIntent(Notification notification) {
        // The saved intent is the one the notification's PendingIntent would start when tapped.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aDataMessageCountsPostsAndTellsTheVisibleMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The badge is fetched once and held, and the later assertions see the activity's updates
        // to it.
        BadgeDrawable badge = ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getOrCreateBadge(R.id.navigation_notifications);
        assertFalse(badge.isVisible());
        // Starting from 2, one message should raise the stored count to 3.
        preferences.putInt("notification_count", 2);

        RemoteMessage message = new RemoteMessage.Builder("app@fcm").addData("id", "103").addData("title", "Weekend offer")
                .addData("body", "Two loaves for one").addData("type", "offer").build();
        // The values are copied in the map's iteration order before the service runs; later checks
        // use positions 1 and 2 of this list rather than key names.
        List<String> values = new ArrayList<>(message.getData().values());
        Robolectric.setupService(VemuzFCMService.class).onMessageReceived(message);
        // LocalBroadcastManager delivers on the main looper, so it is idled before the badge is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, preferences.getInt("notification_count", 0));
        assertTrue(preferences.getBoolean("is_notification", false));
        assertTrue(badge.isVisible());
        assertEquals(3, badge.getNumber());

        Notification notification = posted();
        assertEquals(activity.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals(values.get(1), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Two loaves for one", notification.extras.getString(Notification.EXTRA_TEXT));
        // The channel id on the notification resolves to a channel registered under the name from
        // resources.
        assertEquals(activity.getString(R.string.notification_channel_name), notifications.getNotificationChannel(notification.getChannelId()).getName().toString());
        Intent tap = tapIntent(notification);
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("is_notification", false));
        assertEquals(values.get(2), tap.getStringExtra("pushNotyURL"));

        // A "notification" broadcast without the is_notification extra hides the badge again.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("notification"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(badge.isVisible());
    }

    @Test
    public void eachDataMessageOpensItsOwnValues() {
        VemuzFCMService service = Robolectric.setupService(VemuzFCMService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("id", "101").addData("title", "a").addData("type", "offer").build());
        RemoteMessage second = new RemoteMessage.Builder("app@fcm").addData("id", "102").addData("title", "b").addData("type", "link").build();
        service.onMessageReceived(second);
        // The notification read at index 0 carries the second message's value, so a later
        // message's data reaches the tap intent, not the earlier one's.
        assertEquals(new ArrayList<>(second.getData().values()).get(2), tapIntent(posted()).getStringExtra("pushNotyURL"));
    }

    @Test
    public void aClosedMainScreenHearsNoMoreBroadcasts() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity goes through an extra pause and resume before it is destroyed; a broadcast
        // sent afterwards with is_notification set must leave the badge hidden.
        controller.pause().resume().pause().stop().destroy();
        BadgeDrawable badge = ((BottomNavigationView) controller.get().findViewById(R.id.nav_view)).getOrCreateBadge(R.id.navigation_notifications);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("notification").putExtra("is_notification", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(badge.isVisible());
    }

    @Test
    public void aShortPayloadFallsBackToTheAppNameAndTheFirstNotification() {
        // With only a body in the data, the title falls back to the app name and the tap intent
        // carries "1".
        Robolectric.setupService(VemuzFCMService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("body", "Fresh bread").build());
        Notification notification = posted();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("1", tapIntent(notification).getStringExtra("pushNotyURL"));
    }

    @Test
    public void aNotificationMessageIsPostedToo() {
        Bundle bundle = new Bundle();
        // The bundle uses FCM's own key names, so RemoteMessage exposes them as a notification
        // part rather than as data.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", "Open today");
        bundle.putString("gcm.notification.body", "Until 8 pm");
        Robolectric.setupService(VemuzFCMService.class).onMessageReceived(new RemoteMessage(bundle));
        Notification notification = posted();
        assertEquals("Open today", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Until 8 pm", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(tapIntent(notification).getBooleanExtra("is_notification", false));
        // No count is stored in setUp, so this one message brings it to 1.
        assertEquals(1, preferences.getInt("notification_count", 0));
    }

    @Test
    public void aNewTokenIsSentOnceItDiffers() {
        VemuzFCMService service = Robolectric.setupService(VemuzFCMService.class);
        // The stored token matches "token-1", so only "token-2" differs and is sent; the size
        // check below confirms "token-1" made no request.
        preferences.putString("token", "token-1");
        service.onNewToken("token-1");
        service.onNewToken("token-2");
        await(() -> !backend.deviceTokens().isEmpty());
        // Idling once more after the first request lands lets any other queued work run before the
        // request count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backend.deviceTokens().size());
        JsonObject sent = backend.deviceTokens().get(0);
        assertEquals("token-2", sent.get("DeviceToken").getAsString());
        // Besides the token, the request body carries fixed values, and DeviceName joins
        // manufacturer and model with a space.
        assertEquals("2151", sent.get("DeviceMediaAppID").getAsString());
        assertEquals("A", sent.get("DeviceType").getAsString());
        assertEquals("0", sent.get("DeviceBusinessCustomerID").getAsString());
        assertEquals(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL, sent.get("DeviceName").getAsString());

        // The collecting handler is installed before the backend stops, so any error from the
        // failed request that escapes to RxJava's global handler is caught.
        List<Throwable> errors = TestSupport.rxErrors();
        backend.stop();
        service.onNewToken("token-3");
        // The failed request is detected through an error-level log entry under this tag.
        await(() -> ShadowLog.getLogsForTag("VemozFCMService").stream().anyMatch(log -> log.type == Log.ERROR));
        // Resetting the plugins removes the handler so later tests are unaffected; an empty list
        // means the failure never reached the global handler.
        RxJavaPlugins.reset();
        assertEquals(List.of(), errors);
    }
}
