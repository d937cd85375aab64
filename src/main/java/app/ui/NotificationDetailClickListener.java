/*
 * Click handler on the notification detail screen that opens BrowserDialogActivity and passes the
 * activity's detailUrl as the PushNotyURL extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.brimevo.webdemo.BrowserDialogActivity;
import com.brimevo.webdemo.NotificationDetailActivity;

public class NotificationDetailClickListener implements View.OnClickListener {
    public final NotificationDetailActivity activity;

    public NotificationDetailClickListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BrowserDialogActivity.class);
        // The URL is read at click time, so the latest detailUrl on the activity is sent.
        intent.putExtra("PushNotyURL", activity.detailUrl);
        activity.startActivity(intent);
    }
}
