package app.network.callback;

import android.content.Context;

/**
 * Request data for fetching one push notification by its id.
 */
public class NotificationRequest {

    public Context context;
    /**
     * Stored as given, null included. Nothing here fetches it.
     */
    public String notificationId;

    public NotificationRequest(Context context, String notificationId) {
        this.context = context;
        this.notificationId = notificationId;
    }
}
