package com.brimevo.webdemo.utils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.snackbar.Snackbar;
import com.brimevo.webdemo.R;

import app.ui.SharedDialogDismissListener;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Shows the app's messages: a dialog with an OK button, or the no-connection notice with a retry
 * action.
 */
public final class MessageDialog {

    public static void show(Context context, String message) {
        // This form gives the dialog an empty title.
        show(context, "", message);
    }

    public static void show(Context context, String title, String message) {
        // The theme wrapper gives the dialog the Material alert style, whatever the caller's theme
        // is.
        new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MaterialComponentsAlertDialogStyle))
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", SharedDialogDismissListener.instance)
                .show();
    }

    /**
     * Emits true each time the user taps Retry on the notice.
     */
    public static Observable<Boolean> showRetryNotice(View view, String message) {
        // A tap reaches only observers subscribed at that moment, so subscribe before the notice
        // can be tapped. The subject never completes.
        PublishSubject<Boolean> retry = PublishSubject.create();
        // LENGTH_INDEFINITE keeps the notice up until it is dismissed or its action is used.
        Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
                .setAction("Retry", v -> retry.onNext(true))
                .show();
        return retry;
    }
}
