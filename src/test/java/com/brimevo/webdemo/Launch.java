/*
 * Starts the stub backend and resolves the launcher activity from the package manager's launch
 * intent. It builds that activity through onResume and then walks the decor view tree, printing an
 * outline of the visible widgets. It prints and asserts nothing, so it passes unless startup
 * throws.
 */
package com.brimevo.webdemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: runs the app as its host does, starting the backend stand-in and the
 * manifest's launcher activity, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // The backend starts first because startBackend points the app's API client at it, and
        // that must happen before the activity is created.
        System.out.println("Backend stand-in at " + TestSupport.startBackend().url());
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so whichever activity is marked as launcher
        // is run without being named here.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by name and narrowed to Activity so buildActivity accepts it; a
        // launcher class that is not an Activity would throw ClassCastException here.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Hidden views and views off the screen, such as the pager's other page, are skipped.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Tab titles are read from the TabLayout's own tab list, and its child views are not
        // visited.
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println("  tab: " + tabs.getTabAt(i).getText());
            }
            return;
        }
        // EditText and Button are both TextView subclasses, so they are tested first. A field
        // prints its hint, not typed text.
        if (view instanceof EditText) {
            System.out.println("  field: " + ((EditText) view).getHint());
        } else if (view instanceof Button) {
            System.out.println("  button: " + ((Button) view).getText());
        } else if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
