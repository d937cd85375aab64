/*
 * Handles incoming push messages and token refreshes. Each message bumps a stored notification
 * count and, when the main screen is visible, sends it a local "notification" broadcast. After
 * that, a data payload or, failing that, a notification payload with a body is turned into a
 * system notification that opens MainActivity with is_notification set. Both branches post under
 * id 0 on the same channel, so a new notification replaces the one shown. A new token that differs
 * from the one stored under "token" is posted to the server together with the device's name.
 */
package com.brimevo.webdemo.ui.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brimevo.webdemo.MainActivity;
import com.brimevo.webdemo.R;
import com.brimevo.webdemo.model.PostDeviceTokenModel;
import com.brimevo.webdemo.utils.PreferenceHelper;

import app.network.callback.PostDeviceTokenRequest;

import java.util.ArrayList;
import java.util.Map;

/**
 * The messaging library calls onMessageReceived for delivered messages and onNewToken when the
 * registration token is replaced.
 */
public class VemuzFCMService extends FirebaseMessagingService {

    private static final String TAG = "VemozFCMService";
    /**
     * Reassigned on every message; the method uses it only for the visibility broadcast.
     */
    public LocalBroadcastManager localBroadcastManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Read-then-write increment of the stored count: a stored 4 becomes 5, and a missing value
        // counts as 0, so the first message stores 1.
        int count = PreferenceHelper.getInstance(this).getInt("notification_count", 0);
        PreferenceHelper.getInstance(this).putInt("notification_count",count+1);

        // Tell the visible main screen that a notification arrived.
        if(MainActivity.isActivityVisible) {
            // The broadcast is skipped while the main screen is hidden, though the stored count
            // still grows for those messages.
            localBroadcastManager.sendBroadcast(new Intent("notification").putExtra("is_notification",true));
        }
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            Map<String,String> message = remoteMessage.getData();
            ArrayList<String> attributes = new ArrayList<String>();
            try {
                // Values are collected in the data map's iteration order; only positions 1 and 2
                // are read later, as title and URL.
                for (Map.Entry<String, String> entry : message.entrySet()) {
                    attributes.add(entry.getValue());
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Set in both branches, whether or not the notification is ever tapped.
            PreferenceHelper.getInstance(this).putBoolean("is_notification", true);
            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.putExtra("is_notification",true);
            // With three or more values the third becomes the URL extra; with fewer, "1" is sent,
            // so a two-entry payload yields "1".
            notificationIntent.putExtra("pushNotyURL" ,attributes.size()>2? attributes.get(2): "1");
            // CLEAR_TASK only takes effect together with NEW_TASK; the pair drops the existing
            // task, so the tap opens a fresh MainActivity.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Request code 0 and FLAG_ONE_SHOT: every notification reuses the same pending intent
            // slot, FLAG_UPDATE_CURRENT puts this message's extras in it, and the intent can fire
            // only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            String CHANNEL_NAME = getString(R.string.app_name);
            // Title falls back to the app name when fewer than two values arrived, so a one-entry
            // payload shows the app name.
            String title = attributes.size()>1? attributes.get(1): CHANNEL_NAME;
            String channelId = getString(R.string.default_notification_channel_id);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.notification_icon)
                            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.notification_icon))
                            .setContentTitle(title)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getData().get("body")))
                            .setContentText(remoteMessage.getData().get("body"))
                            .setAutoCancel(true)
                            .setSound(notificationSound)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

// Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.notification_channel_name);
                String description = getString(R.string.notification_channel_description);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // Runs on every message; for an id that already exists the system keeps the user's
                // importance setting and updates only the name and description.
                NotificationChannel channel = new NotificationChannel(channelId, name, importance);
                channel.setDescription(description);
                // Register the channel with the system
                notificationManager.createNotificationChannel(channel);

            }

            // Fixed id 0: a new notification replaces the one already shown instead of stacking.
            notificationManager.notify(0, notificationBuilder.build());

        } else if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {

            String body = remoteMessage.getNotification().getBody();
            String title = remoteMessage.getNotification().getTitle();

            PreferenceHelper.getInstance(this).putBoolean("is_notification", true);
            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.putExtra("is_notification",true);
            // Only CLEAR_TOP here, and no URL extra, unlike the data branch.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

            String channelId = getString(R.string.default_notification_channel_id);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.notification_icon)
                            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.notification_icon))
                            .setContentTitle(title)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                            .setContentText(body)
                            .setAutoCancel(true)
                            .setSound(notificationSound)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

// Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Same channel id as the data branch, registered here under a fixed English name
                // and with no description.
                NotificationChannel channel = new NotificationChannel(channelId,
                        "App Notifications",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            notificationManager.notify(0, notificationBuilder.build());
        }


        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");

        // With nothing stored, the default "empty" differs from any real token, so the first token
        // is posted; an unchanged token skips the request.
        if (!PreferenceHelper.getInstance(this).getString("token", "empty").equals(token)) {

            // Send the new token to the app server.
            String deviceName = null;
            try {
                // The name is manufacturer and model joined by a space; the fallback below is used
                // only if reading them throws.
                deviceName = android.os.Build.MANUFACTURER
                        + " " + android.os.Build.MODEL;
            } catch (Exception e) {
                e.printStackTrace();
                deviceName = "Android Device";
            }

            PostDeviceTokenModel postDeviceTokenModel = new PostDeviceTokenModel();
            postDeviceTokenModel.setDeviceMediaAppID(String.valueOf(2151));
            postDeviceTokenModel.setDeviceName(deviceName);
            postDeviceTokenModel.setDeviceUDID("YOUR_FCM_SERVER_KEY");
            postDeviceTokenModel.setDeviceBusinessCustomerID("0");
            postDeviceTokenModel.setDeviceToken(token);
            postDeviceTokenModel.setDeviceType("A");

            // Built with this service as context and the filled model.
            PostDeviceTokenRequest postDeviceTokenRequest = new PostDeviceTokenRequest(this, postDeviceTokenModel);

            // The result is ignored, and a failed post is only logged.
            postDeviceTokenRequest.postDeviceToken()
                    .subscribe(deviceTokenResponse -> {
                    }, throwable -> Log.e(TAG, "Token not sent", throwable));
        }
    }


}
