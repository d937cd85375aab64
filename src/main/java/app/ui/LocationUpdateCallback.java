/*
 * Fused location callback used by MainActivity. It saves each reported position as latitude and
 * longitude strings under user_lat and user_long through PreferenceHelper, then asks MainActivity
 * to stop location updates.
 */
package app.ui;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.brimevo.webdemo.MainActivity;
import com.brimevo.webdemo.utils.PreferenceHelper;

import java.util.List;

public final class LocationUpdateCallback extends LocationCallback {
    public final MainActivity activity;

    public LocationUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    // Stores each reported position in the preferences and notifies the activity.
    @Override
    public void onLocationResult(LocationResult locationResult) {
        if (locationResult != null) {
            List<Location> locationList = locationResult.getLocations();
            // When a result holds several locations, each one overwrites the previous values, so
            // the last location stays stored. The stop request repeats for each entry.
            for (Location location : locationList) {
                PreferenceHelper.getInstance(activity).putString("user_lat", String.valueOf(location.getLatitude()));
                PreferenceHelper.getInstance(activity).putString("user_long", String.valueOf(location.getLongitude()));
                MainActivity.stopLocationUpdatesFor(activity);
            }
        }
    }
}
