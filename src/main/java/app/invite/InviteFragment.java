/*
 * Builds the sign-up form from a data-bound layout and, on a tap of the request button, checks its
 * fields one by one in a fixed order, stopping at the first failure with an inline error, focus
 * and a dialog. When all checks pass and the device is online, the values are packed into a
 * SignUpPostModel and posted through ApiClient. The outcome comes back on a PublishSubject and is
 * turned into a success, duplicate or error dialog. The fragment also makes two ranges of the
 * agreement text tappable, each opening an InAppBrowserSheet. The context field is filled in
 * onAttach, before onCreateView, and the pending response subscription is dropped in
 * onDestroyView.
 */
package app.invite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.brimevo.webdemo.R;
import com.brimevo.webdemo.model.SignUpPostModel;
import com.brimevo.webdemo.model.SignUpResponse;
import com.brimevo.webdemo.utils.MessageDialog;
import com.brimevo.webdemo.utils.Utility;

import app.ui.binding.AbstractRequestCodeBinding;
import app.network.ApiClient;
import app.network.callback.SignUpCallback;
import app.network.callback.SignUpRequest;
import app.sheet.InAppBrowserSheet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

@SuppressLint("CheckResult")
public class InviteFragment extends Fragment {

    /**
     * Set in onCreateView and read both by the click handler and later by the response consumer,
     * which hides the progress bar through it.
     */
    public AbstractRequestCodeBinding binding;

    /**
     * Used for dialogs and the connectivity check, and cast to AppCompatActivity to show sheets,
     * so the host activity must be an AppCompatActivity.
     */
    public Context context;

    /**
     * Holds only the subscription from the most recent request; a second tap replaces it with a
     * new one.
     */
    private Disposable signUpSubscription;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invite, container, false);

        // When the phone field gains focus while empty it is prefilled with "1", so after focusing
        // it the field is not empty and the length rule in the click handler decides whether it
        // passes.
        binding.phoneNumEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (binding.phoneNumEditText.getText().toString().isEmpty()) {
                        binding.phoneNumEditText.setText("1");
                    }
                }
            }
        });
        // Field order is emailAddressEditText, lNameEditText, fNameEditText, confirmEmailEditText
        // (empty, then format), companyNameEditText (empty, format, then equality with
        // confirmEmailEditText), phone, then website (empty, then URL). Each passed step clears
        // that field's error, so an old error disappears once the user gets past it.
        binding.btnRequestCode.setOnClickListener(v -> {
            // Each required field's emptiness check runs through FieldCheck. A failure sets the
            // error, moves the cursor to the end and stops further checks.
            if (FieldCheck.isEmpty(binding.emailAddressEditText)) {
                binding.emailAddressEditText.setError(getString(R.string.invalid_input));
                MessageDialog.show(context, getString(R.string.first_name_error));
                binding.emailAddressEditText.requestFocus();
                binding.emailAddressEditText.setSelection(binding.emailAddressEditText.length());
            } else {
                binding.emailAddressEditText.setError(null);
                if (FieldCheck.isEmpty(binding.lNameEditText)) {
                    binding.lNameEditText.setError(getString(R.string.invalid_input));
                    binding.lNameEditText.requestFocus();
                    binding.lNameEditText.setSelection(binding.lNameEditText.length());
                    MessageDialog.show(context, getString(R.string.last_name_error));
                } else {
                    binding.lNameEditText.setError(null);
                    if (FieldCheck.isEmpty(binding.fNameEditText)) {
                        binding.fNameEditText.setError(getString(R.string.invalid_input));
                        binding.fNameEditText.requestFocus();
                        binding.fNameEditText.setSelection(binding.fNameEditText.length());
                        MessageDialog.show(context, getString(R.string.company_name_error));
                    } else {
                        binding.fNameEditText.setError(null);
                        if (FieldCheck.isEmpty(binding.confirmEmailEditText)) {
                            binding.confirmEmailEditText.setError(getString(R.string.invalid_input));
                            binding.confirmEmailEditText.requestFocus();
                            binding.confirmEmailEditText.setSelection(binding.confirmEmailEditText.length());
                            MessageDialog.show(context, getString(R.string.email_error));
                        } else {
                            binding.confirmEmailEditText.setError(null);
                            // The email format is only tested once the field is known to be
                            // non-empty, so an empty field gets the empty-field message rather
                            // than the format one.
                            if (!Utility.isValidEmail(binding.confirmEmailEditText.getText().toString())) {
                                binding.confirmEmailEditText.setError(getString(R.string.invalid_input));
                                binding.confirmEmailEditText.requestFocus();
                                binding.confirmEmailEditText.setSelection(binding.confirmEmailEditText.length());
                                MessageDialog.show(context, getString(R.string.valid_email));
                            } else {
                                binding.confirmEmailEditText.setError(null);
                                if (FieldCheck.isEmpty(binding.companyNameEditText)) {
                                    binding.companyNameEditText.setError(getString(R.string.invalid_input));
                                    binding.companyNameEditText.requestFocus();
                                    binding.companyNameEditText.setSelection(binding.companyNameEditText.length());
                                    MessageDialog.show(context, getString(R.string.confirm_email_error));
                                } else {
                                    binding.companyNameEditText.setError(null);
                                    if (!Utility.isValidEmail(binding.companyNameEditText.getText().toString())) {
                                        binding.companyNameEditText.setError(getString(R.string.invalid_input));
                                        binding.companyNameEditText.requestFocus();
                                        binding.companyNameEditText.setSelection(binding.companyNameEditText.length());
                                        MessageDialog.show(context, getString(R.string.valid_confirm_email));
                                    } else {
                                        binding.companyNameEditText.setError(null);
                                        if (!binding.companyNameEditText.getText().toString().equals(binding.confirmEmailEditText.getText().toString())) {
                                            binding.companyNameEditText.setError(getString(R.string.invalid_input));
                                            binding.companyNameEditText.requestFocus();
                                            binding.companyNameEditText.setSelection(binding.companyNameEditText.length());
                                            MessageDialog.show(context, getString(R.string.email_not_match));
                                        } else {
                                            binding.companyNameEditText.setError(null);
                                            // The text fails if it is empty or if, after removing
                                            // every '#', it has 13 characters or fewer. For
                                            // example "1#234" becomes "1234" (length 4) and fails,
                                            // while 14 characters with no '#' pass.
                                            if (binding.phoneNumEditText.getText().toString().isEmpty() ||
                                                    binding.phoneNumEditText.getText().toString()
                                                            .replaceAll("#", "")
                                                            .length() <= 13) {
                                                binding.phoneNumEditText.setError(getString(R.string.invalid_input));
                                                binding.phoneNumEditText.requestFocus();
                                                binding.phoneNumEditText.setSelection(binding.phoneNumEditText.length());
                                                MessageDialog.show(context, getString(R.string.phone_number_error));
                                            } else {
                                                binding.phoneNumEditText.setError(null);
                                                if (FieldCheck.isEmpty(binding.websiteEditText)) {
                                                    binding.websiteEditText.setError(getString(R.string.invalid_input));
                                                    binding.websiteEditText.requestFocus();
                                                    binding.websiteEditText.setSelection(binding.websiteEditText.length());
                                                    MessageDialog.show(context, getString(R.string.website_error));
                                                } else {
                                                    binding.websiteEditText.setError(null);
                                                    if (!Utility.isValidUrl(binding.websiteEditText.getText().toString())) {
                                                        binding.websiteEditText.setError(getString(R.string.invalid_input));
                                                        binding.websiteEditText.requestFocus();
                                                        binding.websiteEditText.setSelection(binding.websiteEditText.length());
                                                        MessageDialog.show(context, getString(R.string.website_error));
                                                    } else {
                                                        binding.websiteEditText.setError(null);
                                                        // The spinner is shown before the connectivity test;
                                                        // the offline branch hides it again.
                                                        binding.progressBar.setVisibility(View.VISIBLE);
                                                        if (Utility.isInternetConnected(context)) {
                                                            binding.progressBar.setVisibility(View.VISIBLE);
                                                            // Values are sent as entered: emailAddressEditText
                                                            // becomes the first name, lNameEditText the last
                                                            // name, fNameEditText the company name and
                                                            // confirmEmailEditText the email. The phone keeps
                                                            // its '#' characters, since they were removed only
                                                            // for the length count, and companyNameEditText is
                                                            // compared but not sent.
                                                            SignUpPostModel module = new SignUpPostModel();
                                                            module.setAppType("wtad");
                                                            module.setUserFirstName(binding.emailAddressEditText.getText().toString());
                                                            module.setUserLastName(binding.lNameEditText.getText().toString());
                                                            module.setUserCompanyName(binding.fNameEditText.getText().toString());
                                                            module.setUserEmail( binding.confirmEmailEditText.getText().toString());
                                                            module.setUserPhone(binding.phoneNumEditText.getText().toString());
                                                            module.setUserWebsite(binding.websiteEditText.getText().toString());
                                                            SignUpRequest signUpRequest = new SignUpRequest(context, module);
                                                            // Handed to SignUpCallback below; the consumer at
                                                            // the subscribe call reacts to whatever list it
                                                            // emits.
                                                            PublishSubject<List<SignUpResponse>> subject = PublishSubject.create();
                                                            // The call runs on the io scheduler and its results
                                                            // are observed on the main thread, which is busy
                                                            // running this click handler. They therefore cannot
                                                            // be delivered before the subject subscription just
                                                            // below is in place, which matters because a
                                                            // PublishSubject passes nothing emitted before a
                                                            // subscriber joins.
                                                            ApiClient.getInstance().apiService.createMediaProfile("application/json",
                                                                            "application/json", signUpRequest.signUpModel)
                                                                    .subscribeOn(Schedulers.io())
                                                                    .observeOn(AndroidSchedulers.mainThread())
                                                                    .subscribe(new SignUpCallback(signUpRequest, subject));
                                                            // Only the first element of the list is inspected; a
                                                            // success flag of exactly "S" counts as success and
                                                            // any other value is treated as a failure.
                                                            signUpSubscription = subject.subscribe((Consumer<List<SignUpResponse>>) model -> {
                                                                if (model.size() > 0) {
                                                                    if (!model.get(0).getSuccess().equals("S")) {
                                                                        // Both sides are lowercased, so the match ignores
                                                                        // case but nothing else; a message that differs by
                                                                        // spacing or punctuation falls through to the
                                                                        // generic error dialog showing the server's text.
                                                                        if (model.get(0).getMessage().toLowerCase().equals("Duplicate Email Address".toLowerCase())) {
                                                                            MessageDialog.show(context, "", getString(R.string.invite_already_sent));
                                                                        } else {
                                                                            if (model.get(0).getMessage().toLowerCase().equals("Duplicate Company Name".toLowerCase())) {
                                                                                MessageDialog.show(context, "", getString(R.string.invite_already_sent_company));
                                                                            } else {
                                                                                MessageDialog.show(context, "Error!", model.get(0).getMessage());
                                                                            }
                                                                        }
                                                                    } else {
                                                                        MessageDialog.show(context, "Success", getString(R.string.account_creation_string));
                                                                    }
                                                                } else
                                                                    MessageDialog.show(context, "Error!", "Email does not exist in our system. Please Register");

                                                                // The spinner is hidden once a response arrives.
                                                                binding.progressBar.setVisibility(View.GONE);
                                                            });
                                                        } else {
                                                            // Offline, no request is made: the spinner shown
                                                            // just above is hidden and a no-internet dialog
                                                            // appears instead.
                                                            binding.progressBar.setVisibility(View.GONE);
                                                            MessageDialog.show(context, "", getString(R.string.no_internet));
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
                }
            }
        });
        // The span offsets below are character positions in the agree_string text, with the end
        // index exclusive, covering [41,55) and [57,75). They must fit inside the string or
        // setSpan throws, and editing the string's wording means moving them.
        SpannableString ss = new SpannableString(getString(R.string.agree_string));
        // Tapping the first range opens an in-app browser sheet on the host activity's fragment
        // manager; the second span does the same with a different page.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                InAppBrowserSheet.newInstance("https://www.provider.example/_useragreement.aspx#Privacy%20Policy")
                        .show(((AppCompatActivity) context).getSupportFragmentManager(), InAppBrowserSheet.TAG);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                InAppBrowserSheet.newInstance("https://www.provider.example/_useragreement.aspx#Terms%20of%20Use")
                        .show(((AppCompatActivity) context).getSupportFragmentManager(), InAppBrowserSheet.TAG);
            }
        };
        // Each tappable range also gets a grey ForegroundColorSpan over exactly the same offsets.
        ss.setSpan(clickableSpan1, 41, 55, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 41, 55, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan2, 57, 75, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 57, 75, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.clickableText.setLinksClickable(true);
        // Without LinkMovementMethod the TextView does not route taps to ClickableSpans, so
        // neither range would respond.
        binding.clickableText.setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE keeps the spans attached to the displayed text.
        binding.clickableText.setText(ss, TextView.BufferType.SPANNABLE);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A sign-up answer that arrives after the form is gone is dropped.
        if (signUpSubscription != null) {
            signUpSubscription.dispose();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here so it is available by the time onCreateView wires up the listeners.
        this.context = context;
    }
}
