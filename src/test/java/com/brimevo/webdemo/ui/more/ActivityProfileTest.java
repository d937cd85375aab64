/*
 * Tests the profile screen against a fresh local backend, starting each case from preferences that
 * choose profile 1 and a website. Most cases go through openLoaded, which waits until the form
 * holds the loaded profile, and then through fill, which sets all seven fields and presses save.
 * The cases cover a saved website change that reaches the restarted main screen, a back press with
 * no change, the order in which fields are checked, duplicate email and company refusals, and an
 * unknown profile.
 */
package com.brimevo.webdemo.ui.more;

import static com.brimevo.webdemo.TestSupport.await;
import static com.brimevo.webdemo.TestSupport.awaitDialog;
import static com.brimevo.webdemo.TestSupport.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.brimevo.webdemo.MainActivity;
import com.brimevo.webdemo.R;
import com.brimevo.webdemo.TestSupport;
import com.brimevo.webdemo.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.binding.ProfileBaseBinding;
import app.webview.HomeFragment;
import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class ActivityProfileTest {

    /**
     * Started anew in setUp and stopped in tearDown, so no server or data carries over from one
     * test to the next.
     */
    private StubBackend backend;
    private PreferenceHelper preferences;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.resetMainActivityState();
        preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        // Profile 1 is the one every activity built here loads, except where a test first puts 42,
        // for which it expects the no-data dialog.
        preferences.putInt("ProfileID", 1);
        preferences.putString("Website", "https://www.reyesbakery.example/");
        preferences.putString("user_lat", "45.5");
    }

    @After
    public void tearDown() {
        // Without this, each test would leave its own server running.
        backend.stop();
    }

    private ActivityProfile openLoaded() {
        ActivityProfile activity = Robolectric.buildActivity(ActivityProfile.class).setup().get();
        // A non-empty first name shows the profile has arrived and been written into the form;
        // reading or editing fields before that would race the fill.
        await(() -> activity.binding.firstNameEditText.length() > 0);
        return activity;
    }

    /**
     * Sets every field in form order and then presses save, so each call is one full save attempt
     * judged on all seven values.
     */
    private void fill(ProfileBaseBinding b, String first, String last, String company, String email, String confirm, String phone, String website) {
        b.firstNameEditText.setText(first);
        b.lastNameEditText.setText(last);
        b.companyNameEditText.setText(company);
        b.emailAddressEditText.setText(email);
        b.confirmEmailEditText.setText(confirm);
        b.phoneEditText.setText(phone);
        b.websiteEditText.setText(website);
        b.saveButton.performClick();
    }

    @Test
    public void aChangedWebsiteIsSavedAndBackRestartsMainOnTheNewSite() {
        ActivityProfile activity = openLoaded();
        ProfileBaseBinding b = activity.binding;
        assertEquals("Reyes", b.lastNameEditText.getText().toString());
        assertEquals("dana@reyesbakery.example", b.confirmEmailEditText.getText().toString());
        assertEquals("1-555-201-7788", b.phoneEditText.getText().toString());
        // The company name is expected in preferences after loading, not only in its field.
        assertEquals("Reyes Bakery", preferences.getString("CompanyName", ""));

        b.websiteEditText.setText("https://www.reyesbakery.example/shop/");
        b.saveButton.performClick();
        // The expected text joins the dialog's title and message with a bar.
        assertEquals("Profile Update!|" + activity.getString(R.string.profile_updated), awaitDialog(activity.getString(R.string.profile_updated)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> activity.refreshNeeded);
        assertEquals("https://www.reyesbakery.example/shop/", preferences.getString("Website", ""));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The back press is expected to set is_refreshing and start MainActivity, unlike the
        // unchanged case below, which starts nothing.
        assertTrue(preferences.getBoolean("is_refreshing", false));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // HomeFragment.webView is static, so the fresh MainActivity's web view can be read here
        // without a reference to the fragment.
        assertEquals("https://www.reyesbakery.example/shop/", shadowOf(HomeFragment.webView).getLastLoadedUrl());
    }

    @Test
    public void backWithNothingChangedOnlyCloses() {
        ActivityProfile activity = openLoaded();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A null next intent shows that no activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theFormIsCheckedInOrderAndMarksTheFailingField() {
        ActivityProfile activity = openLoaded();
        ProfileBaseBinding b = activity.binding;
        String email = "dana@reyesbakery.example";
        String site = "https://www.reyesbakery.example/";
        Object[][] cases = {
                {new String[]{"", "Reyes", "Bakery", email, email, "15552017788", site}, b.firstNameEditText, R.string.first_name_error},
                {new String[]{"Dana", "", "Bakery", email, email, "15552017788", site}, b.lastNameEditText, R.string.last_name_error},
                {new String[]{"Dana", "Reyes", "", email, email, "15552017788", site}, b.companyNameEditText, R.string.company_name_error},
                {new String[]{"Dana", "Reyes", "Bakery", "dana@", email, "15552017788", site}, b.emailAddressEditText, R.string.email_error},
                {new String[]{"Dana", "Reyes", "Bakery", email, "dana", "15552017788", site}, b.confirmEmailEditText, R.string.email_error},
                {new String[]{"Dana", "Reyes", "Bakery", email, "dana@other.example", "15552017788", site}, b.confirmEmailEditText, R.string.email_not_match},
                {new String[]{"Dana", "Reyes", "Bakery", email, email, "1555201778", site}, b.phoneEditText, R.string.phone_number_error},
                {new String[]{"Dana", "Reyes", "Bakery", email, email, "15552017788", ""}, b.websiteEditText, R.string.website_error},
                {new String[]{"Dana", "Reyes", "Bakery", email, email, "15552017788", "reyes bakery"}, b.websiteEditText, R.string.website_error},
        };
        for (Object[] c : cases) {
            String[] v = (String[]) c[0];
            fill(b, v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
            // No wait is used, so the error dialog is expected to be showing as soon as the click
            // returns; the empty part before the bar is its title.
            assertEquals("|" + activity.getString((int) c[2]), dialogText());
            assertEquals(activity.getString(R.string.invalid_input), ((EditText) c[1]).getError());
        }
    }

    @Test
    public void anotherProfilesEmailOrCompanyIsRefused() {
        ActivityProfile activity = openLoaded();
        ProfileBaseBinding b = activity.binding;
        // The email belongs to another profile, and a second call then uses that profile's
        // company, each with its own refusal message.
        fill(b, "Dana", "Reyes", "Reyes Bakery", "sam@okaforbikes.example", "sam@okaforbikes.example", "15552017788", "https://www.reyesbakery.example/");
        awaitDialog(activity.getString(R.string.invite_already_sent));
        fill(b, "Dana", "Reyes", "Okafor Bikes", "dana@reyesbakery.example", "dana@reyesbakery.example", "15552017788", "https://www.reyesbakery.example/");
        awaitDialog(activity.getString(R.string.invite_already_sent_company));
    }

    @Test
    public void anUnknownProfileShowsNoData() {
        preferences.putInt("ProfileID", 42);
        ActivityProfile activity = Robolectric.buildActivity(ActivityProfile.class).setup().get();
        assertEquals("|" + activity.getString(R.string.no_data), awaitDialog(activity.getString(R.string.no_data)));
    }

    @Test
    public void anEmptyPhoneGetsOneOnFocus() {
        // With profile 42 nothing is loaded, so the phone field starts empty when it gets focus.
        preferences.putInt("ProfileID", 42);
        ActivityProfile activity = Robolectric.buildActivity(ActivityProfile.class).setup().get();
        activity.binding.phoneEditText.requestFocus();
        assertEquals("1", activity.binding.phoneEditText.getText().toString());
    }
}
