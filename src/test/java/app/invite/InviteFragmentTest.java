/*
 * Drives the invite request form inside SignInInviteActivity against a stub backend that is
 * started before each test and stopped after it. Each test types into the form's fields and clicks
 * the request button. It then reads the resulting dialog, the field errors, the stored preferences
 * or the opened browser sheet. setUp must run first, because fill and field both reach into the
 * form view it finds. Answers from the backend are waited for, while local validation dialogs are
 * read at once.
 */
package app.invite;

import static com.brimevo.webdemo.TestSupport.await;
import static com.brimevo.webdemo.TestSupport.awaitDialog;
import static com.brimevo.webdemo.TestSupport.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brimevo.webdemo.R;
import com.brimevo.webdemo.TestSupport;
import com.brimevo.webdemo.ui.login.SignInInviteActivity;
import com.brimevo.webdemo.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.sheet.InAppBrowserSheet;
import backend.StubBackend;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class InviteFragmentTest {

    private StubBackend backend;
    private SignInInviteActivity activity;
    private View form;

    @Before
    public void setUp() throws Exception {
        // The backend is running before the activity is built, so the screen's requests have a
        // server from the start.
        backend = TestSupport.startBackend();
        activity = Robolectric.buildActivity(SignInInviteActivity.class).setup().get();
        // The activity hosts the sign-in fragment as well, so the invite form is picked out by
        // type. Its root view is kept for every field lookup.
        form = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InviteFragment).findFirst().get().getView();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private EditText field(int id) {
        return form.findViewById(id);
    }

    /**
     * Fills the form in its on-screen order: first and last name, company, e-mail, confirm e-mail,
     * phone, website.
     */
    private void fill(String first, String last, String company, String email, String confirm, String phone, String website) {
        // Each value goes to the id written beside it. The validation cases below expect the first
        // value's error on emailAddressEditText, the second's on lNameEditText, and so on in this
        // same order.
        field(R.id.emailAddressEditText).setText(first);
        field(R.id.lNameEditText).setText(last);
        field(R.id.fNameEditText).setText(company);
        field(R.id.confirmEmailEditText).setText(email);
        field(R.id.companyNameEditText).setText(confirm);
        field(R.id.phoneNumEditText).setText(phone);
        field(R.id.websiteEditText).setText(website);
        // The click runs the checks at once, so a caller can read a validation dialog right after
        // fill returns. A fully valid form starts a backend request instead.
        form.findViewById(R.id.btnRequestCode).performClick();
    }

    @Test
    public void requestingAnInviteCreatesTheProfileOnce() {
        // Both e-mail fields hold the same address and the phone has 11 digits, so every check
        // passes and the request reaches the backend.
        fill("Lee", "Park", "Park Florist", "lee@parkflorist.example", "lee@parkflorist.example", "15552017788", "https://www.parkflorist.example");
        // awaitDialog waits for the given message. The expected string is the title, a bar, then
        // the message, here under the Success title.
        assertEquals("Success|" + activity.getString(R.string.account_creation_string),
                awaitDialog(activity.getString(R.string.account_creation_string)));
        PreferenceHelper preferences = PreferenceHelper.getInstance(activity);
        // The stub answers the new profile with id 3, which is stored together with the signed-in
        // flag.
        assertEquals(3, preferences.getInt("ProfileID", -1));
        assertTrue(preferences.getBoolean("is_login", false));

        // Sending the same data again creates no second profile and brings invite_already_sent
        // instead.
        form.findViewById(R.id.btnRequestCode).performClick();
        awaitDialog(activity.getString(R.string.invite_already_sent));

        // A new e-mail with the same company in upper case is still refused, so the company
        // comparison ignores case.
        fill("Lee", "Park", "PARK FLORIST", "lee2@parkflorist.example", "lee2@parkflorist.example", "15552017788", "https://www.parkflorist.example");
        awaitDialog(activity.getString(R.string.invite_already_sent_company));
    }

    @Test
    public void theFormIsCheckedInOrderAndMarksTheFailingField() {
        String email = "lee@parkflorist.example";
        Object[][] cases = {
                {new String[]{"", "", "", "", "", "", ""}, R.id.emailAddressEditText, R.string.first_name_error},
                {new String[]{"Lee", "", "", "", "", "", ""}, R.id.lNameEditText, R.string.last_name_error},
                {new String[]{"Lee", "Park", "", "", "", "", ""}, R.id.fNameEditText, R.string.company_name_error},
                {new String[]{"Lee", "Park", "Florist", "", "", "", ""}, R.id.confirmEmailEditText, R.string.email_error},
                {new String[]{"Lee", "Park", "Florist", "lee@", "", "", ""}, R.id.confirmEmailEditText, R.string.valid_email},
                {new String[]{"Lee", "Park", "Florist", email, "", "", ""}, R.id.companyNameEditText, R.string.confirm_email_error},
                {new String[]{"Lee", "Park", "Florist", email, "lee", "", ""}, R.id.companyNameEditText, R.string.valid_confirm_email},
                {new String[]{"Lee", "Park", "Florist", email, "LEE@parkflorist.example", "", ""}, R.id.companyNameEditText, R.string.email_not_match},
                {new String[]{"Lee", "Park", "Florist", email, email, "1555201", ""}, R.id.phoneNumEditText, R.string.phone_number_error},
                {new String[]{"Lee", "Park", "Florist", email, email, "15552017788", ""}, R.id.websiteEditText, R.string.website_error},
                {new String[]{"Lee", "Park", "Florist", email, email, "15552017788", "not a site"}, R.id.websiteEditText, R.string.website_error},
        };
        // All rows run on the same form. Each fill overwrites every field, so only field errors
        // can carry over from an earlier row.
        for (Object[] c : cases) {
            String[] v = (String[]) c[0];
            fill(v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
            // Validation failures show an untitled dialog, hence the leading bar.
            assertEquals("|" + activity.getString((int) c[2]), dialogText());
            // The failing field itself is marked with the invalid_input text.
            assertEquals(activity.getString(R.string.invalid_input), field((int) c[1]).getError());
        }
        // The first field was marked by the first row and then filled validly by every later row,
        // so by the end its error has been cleared.
        assertNull(field(R.id.emailAddressEditText).getError());

        // With no active network, the fully valid form fails the connection check instead of
        // sending.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fill("Lee", "Park", "Florist", email, email, "15552017788", "https://www.parkflorist.example");
        assertEquals("|" + activity.getString(R.string.no_internet), dialogText());
        // The progress bar stays hidden when the request never starts.
        assertEquals(View.GONE, form.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void leavingBeforeTheAnswerArrivesIsSafe() {
        // The list is taken before the request starts, so anything RxJava reports after the
        // fragment is gone is caught in it.
        List<Throwable> errors = TestSupport.rxErrors();
        fill("Lee", "Park", "Park Florist", "lee@parkflorist.example", "lee@parkflorist.example", "15552017788", "https://www.parkflorist.example");
        Fragment invite = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InviteFragment).findFirst().get();
        // commitNow removes the form synchronously while the request is still outstanding.
        activity.getSupportFragmentManager().beginTransaction().remove(invite).commitNow();
        // The stored profile id shows the answer was still handled after its fragment was gone.
        await(() -> PreferenceHelper.getInstance(activity).getInt("ProfileID", -1) == 3);
        // Plugin hooks are reset before the assertion, so a failure here does not leave them
        // installed for later tests.
        RxJavaPlugins.reset();
        assertEquals(List.of(), errors);
    }

    @Test
    public void anEmptyPhoneGetsOneOnFocus() {
        // Focusing the empty phone field prefills it with 1.
        field(R.id.phoneNumEditText).requestFocus();
        assertEquals("1", field(R.id.phoneNumEditText).getText().toString());
    }

    @Test
    public void privacyAndTermsLinksOpenTheBrowserSheet() {
        TextView links = form.findViewById(R.id.clickableText);
        Spanned text = (Spanned) links.getText();
        // The two spans are expected in text order, privacy first and terms second.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("Terms & Conditions", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
        for (ClickableSpan span : spans) {
            span.onClick(links);
            // Idling the main looper lets the sheet's fragment transaction run, so the sheet can
            // be found by its tag.
            shadowOf(Looper.getMainLooper()).idle();
            InAppBrowserSheet sheet = (InAppBrowserSheet) activity.getSupportFragmentManager().findFragmentByTag(InAppBrowserSheet.TAG);
            String url = sheet.requireArguments().getString(InAppBrowserSheet.ARG_URL);
            // Only the ending anchor is checked. The URL is passed as the message so a failure
            // prints it in full.
            assertTrue(url, url.endsWith(span == spans[0] ? "#Privacy%20Policy" : "#Terms%20of%20Use"));
            // The sheet is dismissed and the looper idled before the next span, so the lookup
            // finds the newly shown sheet and not this one.
            sheet.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
