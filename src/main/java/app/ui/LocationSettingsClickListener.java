/*
 * Dialog button handler that opens the system location settings screen. It starts that screen for
 * a result under MainActivity.REQUEST_CHECK_SETTINGS, so the return reaches MainActivity with that
 * request code.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.brimevo.webdemo.MainActivity;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public LocationSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, MainActivity.REQUEST_CHECK_SETTINGS);
    }
}
