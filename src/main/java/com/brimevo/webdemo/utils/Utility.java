package com.brimevo.webdemo.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ShareCompat;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.brimevo.webdemo.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

public class Utility {

    /**
     * Recipients are the text between "mailto:" and the first "?", separated by ";". The cc, bcc,
     * subject and body values run up to the next "&". The intent is started only when a recipient
     * is present, and context must be an AppCompatActivity or the cast throws.
     */
    public static void handleMailToLink(String url, Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
        // Splitting on ':' or '?' makes index 1 the recipient part, empty for a bare "mailto:".
        // A url without ':' or '?' throws ArrayIndexOutOfBounds.
        String emailTo = url.split("[:?]", -1)[1];
        if (!TextUtils.isEmpty(emailTo)) {
            String emailSections[] = emailTo.split(";");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emailSections);
        }
        if (url.contains("?cc=") || url.contains("&cc=")) {
            String emailCcTo = url.split("[?&]cc=")[1];
            if (!TextUtils.isEmpty(emailCcTo)) {
                String emailCcSections[] = emailCcTo.split("&")[0].split(";");
                emailIntent.putExtra(Intent.EXTRA_CC, emailCcSections);
            }
        }
        if (url.contains("bcc=")) {
            String emailBccTo = url.split("bcc=")[1];
            if (!TextUtils.isEmpty(emailBccTo)) {
                String emailBccSections[] = emailBccTo.split("&")[0].split(";");
                emailIntent.putExtra(Intent.EXTRA_BCC, emailBccSections);
            }
        }
        if (url.contains("subject=")) {
            String subject = url.split("subject=")[1];
            if (!TextUtils.isEmpty(subject)) {
                String sub = subject.split("&")[0];
                String subjectDecoded = sub;
                try {
                    // The subject and body are percent-decoded. If decoding fails, the raw text is
                    // kept.
                    subjectDecoded = URLDecoder.decode(sub, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectDecoded);
            }
        }
        if (url.contains("body=")) {
            String body = url.split("body=")[1];
            if (!TextUtils.isEmpty(body)) {
                String bodyDecoded = body.split("&")[0];
                try {
                    bodyDecoded = URLDecoder.decode(bodyDecoded, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                emailIntent.putExtra(Intent.EXTRA_TEXT, bodyDecoded);
            }
        }
        if (!TextUtils.isEmpty(emailTo)) {
            // This checks for an activity that can handle the intent before starting it. Otherwise
            // startActivity would throw.
            if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
                ((AppCompatActivity) context).startActivity(emailIntent);
            } else {
                Toast.makeText(context, "No email client found.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static void shareLink(Context context, String title, String link, String chooserTitle) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, link);
        context.startActivity(Intent.createChooser(sharingIntent, chooserTitle));
    }

    /**
     * The one-element array lets the lambda write the result, since captured locals must be
     * effectively final. The value returned is whatever the array holds when the method returns,
     * and the listener runs later on the activity.
     */
    public static String getFCMToken(Context context) {
        String[] fcmToken = {""};
        Task<InstanceIdResult> task =
                FirebaseInstanceId.getInstance().getInstanceId();
        task.addOnSuccessListener((AppCompatActivity) context, returnResult -> fcmToken[0] = returnResult.getToken());
        return fcmToken[0];
    }

    public static void share(Context context, String shareLink) {

        // If insertImage gives null, Uri.parse throws NullPointerException. That is caught, and
        // the share goes ahead with a null stream.
        Uri bmpUri = null;
        try {
            bmpUri = Uri.parse(MediaStore.Images.Media
                    .insertImage(context.getContentResolver(), BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon), null, null));
        } catch (NullPointerException e) {
        }
        try {
            Activity activity = (AppCompatActivity) context;
            Intent intent_action_send = ShareCompat.IntentBuilder.from(activity)
                    .setType("image/*")
                    .setText(shareLink)
                    .setStream(bmpUri)
                    .getIntent();
            context.startActivity(intent_action_send);
        } catch (ActivityNotFoundException e) {
        }
    }

    /* check if url is valid */
    public static boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }
        Pattern p = Patterns.WEB_URL;
        // The url is lower-cased before matching, and the whole string must match WEB_URL rather
        // than just a part of it.
        Matcher m = p.matcher(url.toLowerCase());
        return m.matches();

    }

    public static Float convertDpToPixels(Context context, Float dp) {
        Resources r = context.getResources();
        return dp * r.getDisplayMetrics().density;
    }

    /**
     * Any failure, such as a body that is not JSON or has no "Message" key, returns the exception
     * message instead, which may itself be null.
     */
    public static String getErrorMessage(ResponseBody responseBody) {
        try {
            String contents = responseBody.string();
            return new JSONObject(contents).getString("Message");
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * The date must be in MM/dd/yyyy format or parseDateTime throws. Days.daysBetween counts whole
     * days and truncates. Any non-zero result gets 1 added, so 2.5 days ahead gives 3, and a
     * partial day gives 0.
     */
    public static int getExpiryDays(String date) {
        DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("MM/dd/yyyy");
        DateTime javaToJoda = dateFormatter.parseDateTime(date);
        int days = Days.daysBetween(new DateTime(), javaToJoda).getDays();
        if (days == 0) {
            return days;
        }
        return days + 1;
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean areNotificationsEnabled(Context context) {
        // From API 26, notifications count as enabled only if the app-wide switch is on and no
        // channel is set to IMPORTANCE_NONE. An empty channel list counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            boolean areEnabled = notificationManager.areNotificationsEnabled();
            // If notifications are completely disabled we simply return false
            if (!areEnabled) {
                return false;
            }
            // If not, we have to go through all notification channels to see if they are all enabled
            List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
            for (NotificationChannel channel : notificationChannels) {
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
            return true;
        } else {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            return notificationManagerCompat.areNotificationsEnabled();
        }
    }
}
