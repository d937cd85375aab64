/*
 * Tests the sign-in form of SignInInviteActivity against a stub backend. A known e-mail with its
 * code stores the profile and moves on to MainActivity, bad input is caught before sending, and
 * the forgot-code dialog mails the code. Each test fills the e-mail and invite code fields through
 * signIn, which needs the form view that setUp finds. Backend answers are waited for, while local
 * validation dialogs are read right after the click.
 */
package app.invite;

import static com.brimevo.webdemo.TestSupport.await;
import static com.brimevo.webdemo.TestSupport.awaitDialog;
import static com.brimevo.webdemo.TestSupport.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.brimevo.webdemo.MainActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.StubBackend;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class SignInFragmentTest {

    private StubBackend backend;
    private SignInInviteActivity activity;
    private View form;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        activity = Robolectric.buildActivity(SignInInviteActivity.class).setup().get();
        // The activity also hosts the invite form, so the sign-in fragment is picked out by type.
        form = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SignInFragment).findFirst().get().getView();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void signIn(String email, String code) {
        ((EditText) form.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) form.findViewById(R.id.inviteCodeEditText)).setText(code);
        // The click sends only after both fields pass the checks that
        // signInChecksEachFieldBeforeSending walks through.
        form.findViewById(R.id.btnSignIn).performClick();
    }

    @Test
    public void signInStoresTheProfileAndOpensMain() {
        // The stub backend knows this e-mail and code as a pair.
        signIn("dana@reyesbakery.example", "482913");
        // The answer arrives asynchronously, so the test polls until the screen finishes before it
        // checks the next activity and the stored profile.
        await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        PreferenceHelper preferences = PreferenceHelper.getInstance(activity);
        assertTrue(preferences.getBoolean("is_login", false));
        // Fields from the answer are stored one by one: profile id 1, the first name and the
        // website.
        assertEquals(1, preferences.getInt("ProfileID", -1));
        assertEquals("Dana", preferences.getString("FirstName", ""));
        assertEquals("https://www.reyesbakery.example/", preferences.getString("Website", ""));
    }

    @Test
    public void leavingBeforeTheSignInAnswerIsSafe() {
        List<Throwable> errors = TestSupport.rxErrors();
        signIn("dana@reyesbakery.example", "482913");
        Fragment signInForm = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SignInFragment).findFirst().get();
        // The form is removed synchronously while the sign-in request is still pending.
        activity.getSupportFragmentManager().beginTransaction().remove(signInForm).commitNow();
        // is_login turning true shows the answer was still processed without the fragment.
        await(() -> PreferenceHelper.getInstance(activity).getBoolean("is_login", false));
        RxJavaPlugins.reset();
        // The list collected since before the request must still be empty.
        assertEquals(List.of(), errors);
    }

    @Test
    public void signInChecksEachFieldBeforeSending() {
        // The checks run in order: e-mail present, e-mail well formed, then invite code present.
        // Each failure shows an untitled dialog.
        signIn("", "482913");
        assertEquals("|" + activity.getString(R.string.email_error), dialogText());
        signIn("dana@", "482913");
        assertEquals("|" + activity.getString(R.string.valid_email), dialogText());
        signIn("dana@reyesbakery.example", "");
        assertEquals("|" + activity.getString(R.string.invite_code_error), dialogText());
        // The code field carries the same invalid_input error text as the invite form's fields.
        assertEquals(activity.getString(R.string.invalid_input), ((EditText) form.findViewById(R.id.inviteCodeEditText)).getError());
        // Without an active network the valid pair is stopped before sending. no_internet shows,
        // the spinner stays hidden and the screen stays open.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        signIn("dana@reyesbakery.example", "482913");
        assertEquals("|" + activity.getString(R.string.no_internet), dialogText());
        assertEquals(View.GONE, form.findViewById(R.id.progressBar).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unknownEmailOrWrongCodeAsksToRegister() {
        // A wrong code for a known e-mail gets the same answer as an unknown e-mail, under the
        // title Error!.
        signIn("dana@reyesbakery.example", "000000");
        assertEquals("Error!|Email does not exist in our system. Please Register",
                awaitDialog("Email does not exist in our system. Please Register"));
        assertFalse(activity.isFinishing());
        // Nothing is started, so the user stays on the form.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forgotInviteCodeMailsTheCodeForAKnownEmail() {
        // The forgot-code button opens a dialog, which is taken as the latest dialog shown.
        form.findViewById(R.id.btnResetInvite).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.emailEditText);
        Button submit = dialog.findViewById(R.id.btnReset);
        // Submit follows the e-mail's validity as it is typed: disabled for a partial address,
        // enabled for a full one, and disabled again once cleared.
        email.setText("dana@");
        assertFalse(submit.isEnabled());
        email.setText("dana@reyesbakery.example");
        assertTrue(submit.isEnabled());
        email.setText("");
        assertFalse(submit.isEnabled());
        email.setText("dana@reyesbakery.example");
        submit.performClick();
        // The dialog closes on submit, before the backend answers.
        assertFalse(dialog.isShowing());
        // The result arrives in a separate dialog titled Forgot Invite Code.
        assertEquals("Forgot Invite Code|An email has been sent successfully with your invite code.",
                awaitDialog("An email has been sent successfully with your invite code."));
    }

    @Test
    public void forgotInviteCodeForAnUnknownEmailShowsTheErrorAndCancelCloses() {
        form.findViewById(R.id.btnResetInvite).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.emailEditText)).setText("nobody@nowhere.example");
        // For an e-mail the stub does not know, the generic error message shows.
        dialog.findViewById(R.id.btnReset).performClick();
        awaitDialog("There was some error. Please try again later.");

        // A fresh dialog opens on each click, and Cancel closes it without sending.
        form.findViewById(R.id.btnResetInvite).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.btnCancel).performClick();
        assertFalse(second.isShowing());
    }
}
