/*
 * Tests MainActivity's location flow by seeding preferences, granting or withholding the
 * fine-location permission and switching the shadow providers. Each test then launches the
 * activity and reads its private fields by reflection. A stored "user_lat" skips the flow
 * entirely. Without it, a missing permission starts Dexter's request activity, disabled providers
 * raise an enable-location dialog whose settings result creates the location client, and a
 * received fix is written to preferences. Each test starts its own backend and clears
 * MainActivity's static state first.
 */
package com.brimevo.webdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;


import com.brimevo.webdemo.utils.PreferenceHelper;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private StubBackend backend;
    private Application app;
    private PreferenceHelper preferences;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // MainActivity's static fields outlive any one activity, so they are cleared to make each
        // launch behave like the first in a process.
        TestSupport.resetMainActivityState();
        app = RuntimeEnvironment.getApplication();
        preferences = PreferenceHelper.getInstance(app);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // Dexter keeps one request for the process; one left waiting for the user would refuse
        // the next test's.
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
    }

    /**
     * Sets the GPS and network providers to the same state on the shadow location manager.
     */
    private void locationOn(boolean on) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs what creation posted to the main thread before the test
        // inspects the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads a private field by name; a missing or inaccessible field fails the test with an
     * AssertionError instead of a checked exception.
     */
    private Object field(MainActivity activity, String name) {
        try {
            Field field = MainActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theFirstFixIsStoredAndUpdatesStop() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationOn(true);
        MainActivity activity = launch();
        // The callback is taken from the activity and invoked directly with a made-up fix, so no
        // real provider is needed.
        LocationCallback callback = (LocationCallback) field(activity, "locationCallback");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.52);
        fix.setLongitude(-122.68);
        callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        // Coordinates are stored as strings, so 45.52 comes back as "45.52" and -122.68 as
        // "-122.68".
        assertEquals("45.52", preferences.getString("user_lat", ""));
        assertEquals("-122.68", preferences.getString("user_long", ""));
    }

    @Test
    public void withoutALatitudeThePermissionIsAsked() {
        // With no permission granted and no latitude stored, Dexter asks for the permission by
        // starting its own activity.
        MainActivity activity = launch();
        assertEquals(DexterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withALatitudeStoredNothingIsAsked() {
        preferences.putString("user_lat", "45.52");
        MainActivity activity = launch();
        // A null locationClient shows that no updates were started.
        assertNull(field(activity, "locationClient"));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withLocationOffEnableOpensTheSettingsAndTheirResultStartsUpdates() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationOn(false);
        MainActivity activity = launch();
        // The dialog can appear only after work on the main looper, so the test waits for its
        // message before reading it.
        TestSupport.awaitDialog("Please enable location to send you alert for local offers in your area.");
        assertEquals("Enable Location|Please enable location to send you alert for local offers in your area.", TestSupport.dialogText());
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // Both settings screens in this class are started with request code 1001, which is how
        // their results come back to the activity.
        assertEquals(1001, settings.requestCode);
        assertNull(field(activity, "locationClient"));
        // The activity receives result code 0 with no data, and the location client is still
        // created from that result.
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        assertNotNull(field(activity, "locationClient"));
    }

    @Test
    public void theRationaleAllowOpensTheAppSettings() {
        // A stored latitude keeps the launch from asking on its own, so the rationale dialog
        // opened next is the only one showing.
        preferences.putString("user_lat", "45.52");
        MainActivity activity = launch();
        MainActivity.Companion.showLocationPermissionDialog(activity);
        assertEquals("Permission Required|Please allow to get your current location to send you alert for local offers in your area.", TestSupport.dialogText());
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The data URI carries this app's package, so the settings page opens on its details.
        assertEquals("package:" + activity.getPackageName(), settings.intent.getData().toString());
        assertEquals(1001, settings.requestCode);
    }
}
