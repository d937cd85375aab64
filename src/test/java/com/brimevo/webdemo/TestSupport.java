package com.brimevo.webdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.network.ApiClient;
import io.reactivex.plugins.RxJavaPlugins;
import backend.StubBackend;

/**
 * Starts the backend stand-in for a test and waits for the app's asynchronous work.
 */
public final class TestSupport {

    /**
     * A fresh backend with the seed data; the app's ApiClient is pointed at it.
     */
    public static StubBackend startBackend() throws Exception {
        return startBackend(seed());
    }

    public static String seed() throws Exception {
        // The path is relative to the working directory, so the tests must run from the module
        // root.
        return new String(Files.readAllBytes(Paths.get("stubs/backend-seed.json")), StandardCharsets.UTF_8);
    }

    public static StubBackend startBackend(String seed) throws Exception {
        // Port 0 picks a free port, so tests never collide on a fixed one.
        StubBackend backend = StubBackend.start(0, seed);
        System.setProperty("api.base.url", backend.url());
        // Clears the cached client so its next use is built from the new base URL. Without this,
        // calls would still go to the previous test's server.
        ApiClient.instance = null;
        return backend;
    }

    /**
     * Clears what MainActivity keeps for the whole process, as a new process would have it.
     */
    public static void resetMainActivityState() {
        MainActivity.homeFragmentShown = false;
        MainActivity.fromNotificationsTab = false;
        MainActivity.openedFromNotification = false;
        MainActivity.userLeftActivity = false;
        MainActivity.isReloadPending = false;
        MainActivity.notifications = new ArrayList<>();
        MainActivity.pendingUrl = "";
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds; requests run on real
     * background threads.
     */
    public static void await(BooleanSupplier condition) {
        // Gives up after 10000 ms of wall time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Moves the looper clock 10 ms so posted and delayed work runs, then sleeps 10 ms so
            // background threads can post results. That allows up to about 1000 passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Collects what would reach RxJava's global error handler, which ends the app on a device.
     */
    public static List<Throwable> rxErrors() {
        List<Throwable> errors = new ArrayList<>();
        // Replaces the global handler. Callers must call RxJavaPlugins.reset() afterwards, or
        // later tests keep collecting into this list.
        RxJavaPlugins.setErrorHandler(errors::add);
        return errors;
    }

    /**
     * Title and message of the latest dialog, as "title|message".
     */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog or it was dismissed, which keeps awaitDialog
        // waiting.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // A missing or hidden title gives "", so a dialog with no title reads "|message".
        return text(dialog.findViewById(R.id.alertTitle)) + "|" + text(dialog.findViewById(android.R.id.message));
    }

    /**
     * Waits for a dialog showing this message and returns "title|message".
     */
    public static String awaitDialog(String message) {
        // Matching only the message suffix lets a dialog without a title match too.
        await(() -> dialogText() != null && dialogText().endsWith("|" + message));
        return dialogText();
    }

    /**
     * Presses a button of the latest dialog.
     */
    public static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs what the click posted, so its effects are visible when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Installs an app that handles mailto links.
     */
    public static void installMailApp(Context context) {
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
    }

    private static String text(View view) {
        return view instanceof TextView && view.isShown() ? ((TextView) view).getText().toString() : "";
    }
}
