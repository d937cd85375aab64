/*
 * Dialog button handler that opens the system app details screen for this app's own package. It
 * starts that screen for a result under MainActivity.REQUEST_CHECK_SETTINGS, so the return reaches
 * MainActivity with that request code.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.brimevo.webdemo.MainActivity;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public AppSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The package URI is built from the running activity's package name, so the settings
        // screen targets this app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, MainActivity.REQUEST_CHECK_SETTINGS);
    }
}
