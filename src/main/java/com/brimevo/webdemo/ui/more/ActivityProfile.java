/*
 * Profile editing screen that loads the user's profile from the server into a form and saves it
 * back. On create, loadProfile fills the fields; the save button runs the field checks in a fixed
 * order, marks only the first failing field, and sends an update when all of them pass and the
 * device is online. handleUpdateResponse reports the result, and after a successful save the OK
 * button reloads the profile, flagging a refresh when the typed website differs from the stored
 * "Website" preference. The refreshNeeded flag set by that reload decides whether going back
 * restarts the main screen with "is_refreshing" stored.
 */
package com.brimevo.webdemo.ui.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import com.brimevo.webdemo.MainActivity;
import com.brimevo.webdemo.R;
import com.brimevo.webdemo.model.SignUpResponse;
import com.brimevo.webdemo.model.StoreProfileModel;
import com.brimevo.webdemo.model.UpdateProfileModel;
import com.brimevo.webdemo.utils.MessageDialog;
import com.brimevo.webdemo.utils.PreferenceHelper;
import com.brimevo.webdemo.utils.Utility;

import app.ui.binding.ProfileBaseBinding;
import app.network.callback.FetchProfileRequest;
import app.network.callback.UpdateProfileRequest;
import app.ui.DialogOkListener;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class ActivityProfile extends AppCompatActivity {

    /**
     * Set true when a reload after saving reports a website change, and false when a plain load
     * fills the form; onBackPressed reads it to decide whether to restart the main screen.
     */
    public boolean refreshNeeded = false;

    /**
     * Created in onCreate before anything else touches it; every listener and callback here
     * reaches the views through it.
     */
    public ProfileBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_profile);

        // false means the response fills the form rather than only setting refreshNeeded.
        loadProfile(false);
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each failing check sets this before falling through to the dialog at the end;
                // passing checks and the offline case return before it.
                String message = "";
                // Checks run in the order first name, last name, company, email, confirm email,
                // match, phone, website, URL; the first failure focuses its field, puts the cursor
                // at the end and marks it, and no later field is checked.
                if (binding.firstNameEditText.getText().toString().isEmpty()) {
                    message = getString(R.string.first_name_error);
                    binding.firstNameEditText.setSelection(binding.firstNameEditText.length());
                    binding.firstNameEditText.requestFocus();
                    binding.firstNameEditText.setError(getString(R.string.invalid_input));
                } else {
                    binding.firstNameEditText.setError(null);
                    if (binding.lastNameEditText.getText().toString().isEmpty()) {
                        message = getString(R.string.last_name_error);
                        binding.lastNameEditText.setSelection(binding.lastNameEditText.length());
                        binding.lastNameEditText.requestFocus();
                        binding.lastNameEditText.setError(getString(R.string.invalid_input));
                    } else {
                        binding.lastNameEditText.setError(null);
                        if (binding.companyNameEditText.getText().toString().isEmpty()) {
                            message = getString(R.string.company_name_error);
                            binding.companyNameEditText.setSelection(binding.companyNameEditText.length());
                            binding.companyNameEditText.requestFocus();
                            binding.companyNameEditText.setError(getString(R.string.invalid_input));
                        } else {
                            binding.companyNameEditText.setError(null);
                            if (!Utility.isValidEmail(binding.emailAddressEditText.getText().toString())) {
                                message = getString(R.string.email_error);
                                binding.emailAddressEditText.setSelection(binding.emailAddressEditText.length());
                                binding.emailAddressEditText.requestFocus();
                                binding.emailAddressEditText.setError(getString(R.string.invalid_input));
                            } else {
                                binding.emailAddressEditText.setError(null);
                                // The confirmation must be a valid email on its own before the two
                                // are compared, so an invalid one reports the email error, not the
                                // mismatch.
                                if (!Utility.isValidEmail(binding.confirmEmailEditText.getText().toString())) {
                                    message = getString(R.string.email_error);
                                    binding.confirmEmailEditText.setSelection(binding.confirmEmailEditText.length());
                                    binding.confirmEmailEditText.requestFocus();
                                    binding.confirmEmailEditText.setError(getString(R.string.invalid_input));
                                } else {
                                    binding.confirmEmailEditText.setError(null);
                                    // Exact comparison: addresses that differ only in letter case
                                    // fail with the mismatch message.
                                    if (!binding.confirmEmailEditText.getText().toString().equals(binding.emailAddressEditText.getText().toString())) {
                                        message = getString(R.string.email_not_match);
                                        binding.confirmEmailEditText.setSelection(binding.confirmEmailEditText.length());
                                        binding.confirmEmailEditText.requestFocus();
                                        binding.confirmEmailEditText.setError(getString(R.string.invalid_input));
                                    } else {
                                        binding.confirmEmailEditText.setError(null);
                                        // Fails when empty or when the text, with every '#'
                                        // removed, has 13 or fewer characters: a 13-character
                                        // number fails, a 14-character one passes, and "12#"
                                        // counts as 2.
                                        if (binding.phoneEditText.getText().toString().isEmpty() || binding.phoneEditText.getText().toString().replaceAll("#","").length()<=13) {
                                            message = getString(R.string.phone_number_error);
                                            binding.phoneEditText.setSelection(binding.phoneEditText.length());
                                            binding.phoneEditText.requestFocus();
                                            binding.phoneEditText.setError(getString(R.string.invalid_input));
                                        } else {
                                            binding.phoneEditText.setError(null);
                                            // An empty website gets its own check before URL
                                            // validation, though both report the same message.
                                            if (binding.websiteEditText.getText().toString().isEmpty()) {
                                                message = getString(R.string.website_error);
                                                binding.websiteEditText.setSelection(binding.websiteEditText.length());
                                                binding.websiteEditText.requestFocus();
                                                binding.websiteEditText.setError(getString(R.string.invalid_input));
                                            } else {
                                                binding.websiteEditText.setError(null);
                                                if (!Utility.isValidUrl(binding.websiteEditText.getText().toString())){
                                                    message = getString(R.string.website_error);
                                                    binding.websiteEditText.setSelection(binding.websiteEditText.length());
                                                    binding.websiteEditText.requestFocus();
                                                    binding.websiteEditText.setError(getString(R.string.invalid_input));
                                                } else {
                                                    binding.websiteEditText.setError(null);
                                                    // The spinner is shown before the connectivity
                                                    // check and hidden again when there is no
                                                    // connection.
                                                    binding.progressBar.setVisibility(View.VISIBLE);
                                                    // Only this branch sends the update; offline, the
                                                    // user sees the no-internet dialog and the form
                                                    // stays as typed.
                                                    if (Utility.isInternetConnected(ActivityProfile.this)) {
                                                        binding.progressBar.setVisibility(View.VISIBLE);

                                                        UpdateProfileModel updateProfileModel = new UpdateProfileModel();
                                                        updateProfileModel.setUserStatus(1);
                                                        // The profile id comes from preferences, -1 when
                                                        // none is stored.
                                                        updateProfileModel.setUserProfileID(PreferenceHelper.getInstance(ActivityProfile.this).getInt("ProfileID", -1));
                                                        updateProfileModel.setUserFirstName(binding.firstNameEditText.getText().toString());
                                                        updateProfileModel.setUserLastName(binding.lastNameEditText.getText().toString());
                                                        updateProfileModel.setUserCompanyName(binding.companyNameEditText.getText().toString());
                                                        updateProfileModel.setUserEmail(binding.emailAddressEditText.getText().toString());
                                                        updateProfileModel.setUserPhone(binding.phoneEditText.getText().toString());
                                                        // Fields are sent as typed, without trimming.
                                                        updateProfileModel.setUserWebsite(binding.websiteEditText.getText().toString());

                                                        UpdateProfileRequest request = new UpdateProfileRequest(ActivityProfile.this, updateProfileModel);
                                                        // Only a success consumer is given; a failed
                                                        // request arrives as one empty response.
                                                        request.updateProfile().subscribe(new Consumer<List<SignUpResponse>>() {
                                                            @Override
                                                            public void accept(List<SignUpResponse> updateProfileResponses) throws Exception {
                                                                handleUpdateResponse(updateProfileResponses);
                                                            }
                                                        });
                                                        // Returning skips the validation dialog below; the
                                                        // spinner stays on until handleUpdateResponse hides
                                                        // it.
                                                        return;

                                                    } else {
                                                        binding.progressBar.setVisibility(View.GONE);
                                                        MessageDialog.show(ActivityProfile.this, "", getString(R.string.no_internet));
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only after a failed check, so message holds that check's text.
                MessageDialog.show(ActivityProfile.this, message);
            }
        });

        // When the phone field gains focus while empty, it is prefilled with "1"; a field left at
        // "1" still fails the length check.
        binding.phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if (binding.phoneEditText.getText().toString().isEmpty()) {
                        binding.phoneEditText.setText("1");
                    }
                }
            }
        });
    }

    /**
     * Fetches the profile list and uses only its first entry. With isRefreshing false, the entry
     * fills the form, confirm email included, and refreshNeeded is cleared; with true, the form
     * keeps the typed values and refreshNeeded is set. A null or empty list shows an error
     * instead. Offline, no request is made: a retry notice appears and, when it reports true, the
     * same call repeats with the same flag.
     */
    @SuppressLint("CheckResult")
    public final void loadProfile(boolean isRefreshing) {
        if (Utility.isInternetConnected(this)) {
            binding.progressBar.setVisibility(View.VISIBLE);

            FetchProfileRequest request = new FetchProfileRequest(ActivityProfile.this);

            request.FetchProfiles().subscribe(new Consumer<List<StoreProfileModel>>() {
                @Override
                public void accept(List<StoreProfileModel> getprofileresponse) throws Exception {
                    // Generic text used for a null response; an empty list switches to the no-data
                    // message.
                    String message = "There was some error. Please try again later.";
                    if (getprofileresponse != null) {
                        if (getprofileresponse.size() > 0) {
                            if (isRefreshing){
                                refreshNeeded = true;
                            } else {
                                refreshNeeded = false;
                                binding.firstNameEditText.setText(getprofileresponse.get(0).getFirstName());
                                binding.lastNameEditText.setText(getprofileresponse.get(0).getLastName());
                                binding.websiteEditText.setText(getprofileresponse.get(0).getWebsite());
                                binding.emailAddressEditText.setText(getprofileresponse.get(0).getEmail());
                                // Confirm email is filled with the same address, so an unchanged
                                // form passes the match check on save.
                                binding.confirmEmailEditText.setText(getprofileresponse.get(0).getEmail());
                                binding.phoneEditText.setText(getprofileresponse.get(0).getPhoneNum());
                                binding.companyNameEditText.setText(getprofileresponse.get(0).getCompanyName());
                            }
                        } else {
                            message = getString(R.string.no_data);
                            MessageDialog.show(ActivityProfile.this, "", message);
                        }
                    } else {
                        MessageDialog.show(ActivityProfile.this, "", message);
                    }

                    // Hidden on every response path, including the error dialogs.
                    binding.progressBar.setVisibility(View.GONE);
                }
            });

        } else {
            // Each retry calls loadProfile again, so staying offline brings a new notice; the
            // spinner is never shown on this path.
            MessageDialog.showRetryNotice(binding.rootLayout, getString(R.string.no_internet))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean dismissed) throws Exception {
                            if (dismissed) {
                                loadProfile(isRefreshing);
                            }
                        }
                    });
        }
    }

    /**
     * Reports a save result, reading only the first list entry. A first entry with success "S"
     * shows a confirmation whose OK reloads the profile. For other entries, two known server
     * messages, compared ignoring case, map to local texts, and any other message is shown as it
     * is. An empty list shows a generic error.
     */
    public void handleUpdateResponse(List<SignUpResponse> updateProfileResponses) {
        try {


            if (updateProfileResponses.size() > 0) {
                // A null success code throws here and lands in the catch below.
                if (updateProfileResponses.get(0).getSuccess().equals("S")) {
                    String message = getString(R.string.profile_updated);
                    // The OK listener emits into this subject; the subscription below turns a true
                    // emission into a reload.
                    PublishSubject<Boolean> inviteSuccessViewClicked = PublishSubject.create();
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MaterialComponentsAlertDialogStyle));
                    builder.setTitle("Profile Update!").setMessage(message).setPositiveButton("OK", new DialogOkListener(inviteSuccessViewClicked));
                    builder.create().show();
                    // A PublishSubject passes on only values emitted after subscribing, so this
                    // must be attached before the button can be pressed.
                    inviteSuccessViewClicked.subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isYes) throws Exception {
                            // The website comparison ignores case and uses "" when no "Website" is
                            // stored; "ABC" against a stored "abc" counts as unchanged and reloads
                            // with false, refilling the form.
                            if (isYes) {
                                // A changed website needs the main screen to be refreshed.
                                loadProfile(!binding.websiteEditText.getText().toString().toLowerCase().equals(PreferenceHelper.getInstance(ActivityProfile.this).getString("Website", "").toLowerCase()));
                            }
                        }
                    });

                } else {
                    // A null message throws here and is handled by the catch below.
                    if (updateProfileResponses.get(0).getMessage().toLowerCase().equals("Duplicate Email Address".toLowerCase())) {
                        String message = getString(R.string.invite_already_sent);
                        MessageDialog.show(this, "", message);
                    } else if (updateProfileResponses.get(0).getMessage().toLowerCase().equals("Duplicate Company Name".toLowerCase())) {
                        String message = getString(R.string.invite_already_sent_company);
                        MessageDialog.show(this, "", message);
                    } else {
                        MessageDialog.show(this, "Error!", updateProfileResponses.get(0).getMessage());
                    }
                }
            } else {
                MessageDialog.show(this, "Error!", "There was some error. Please try again later");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            binding.progressBar.setVisibility(View.GONE);
            MessageDialog.show(this, "Error!", "There was some error. Please try again later");
        }
        // Runs after every path, so the spinner started on save is always cleared.
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the restart below, when needed, replaces the whole
        // task.
        super.onBackPressed();
        // Restart the main screen so it reloads the changed profile.
        if (refreshNeeded){
            // The flag is stored before the new main screen is started.
            PreferenceHelper.getInstance(ActivityProfile.this).putBoolean("is_refreshing", true);
            Intent i = new Intent(ActivityProfile.this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task, including this one,
            // before the main screen starts.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
        finish();
    }
}
