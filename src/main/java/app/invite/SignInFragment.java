/*
 * Runs the sign-in screen: it inflates the form through data binding and wires two flows, a
 * forgot-invite-code dialog opened from the title and a login button that fetches profiles. Each
 * flow validates input, checks connectivity, shows the progress bar and starts a request on the io
 * scheduler. The request's callback object is handed a PublishSubject, and the fragment reacts to
 * whatever list that subject emits by showing a message or navigating, then hiding the progress
 * bar. The context captured in onAttach serves every dialog and intent, and only the sign-in
 * subscription is kept, so onDestroyView can dispose it.
 */
package app.invite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.brimevo.webdemo.MainActivity;
import com.brimevo.webdemo.R;
import com.brimevo.webdemo.model.GeneralModel;
import com.brimevo.webdemo.utils.MessageDialog;
import com.brimevo.webdemo.utils.Utility;

import app.network.ApiClient;
import app.network.callback.GeneralCallback;
import app.network.callback.LoginRequest;
import app.network.callback.RequestInfo;
import app.network.callback.StoreProfileCallback;
import app.ui.binding.LoginFormBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * Suppresses the lint warning for ignored subscribe results; here only the sign-in subscription's
 * Disposable is stored.
 */
@SuppressLint("CheckResult")
public class SignInFragment extends Fragment {

    /**
     * Assigned in onAttach; on a successful sign-in it is cast to AppCompatActivity, so the host
     * must be one.
     */
    public Context context;
    public LoginFormBinding binding;

    /**
     * Null until the first login attempt reaches the network, and overwritten on each later
     * attempt.
     */
    private Disposable signInSubscription;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container (false) because the fragment manager adds the returned
        // root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, container, false);
        binding.titleText.setOnClickListener(view -> {
            // A fresh dialog and view are built on every title tap, so no state carries over
            // between openings.
            final AlertDialog dialog = new AlertDialog.Builder(this.context).create();
            final View dialogView = this.getLayoutInflater().inflate(R.layout.custom_dialog_layout, null);
            final EditText etEmail = dialogView.findViewById(R.id.emailEditText);
            Button btnSubmit = dialogView.findViewById(R.id.btnReset);
            Button btnCancel = dialogView.findViewById(R.id.btnCancel);

            etEmail.addTextChangedListener(new EmailTextWatcher(this, btnSubmit));
            btnSubmit.setOnClickListener(v -> {
                // Checks run in order: empty, then email format, then connectivity; any failure
                // marks the field and shows a message while the dialog stays open for correction.
                if (!etEmail.getText().toString().isEmpty()) {
                    etEmail.setError(null);
                    if (Utility.isValidEmail(etEmail.getText().toString())) {
                        etEmail.setError(null);
                        if (Utility.isInternetConnected(this.context)) {
                            binding.progressBar.setVisibility(View.VISIBLE);
                            // The dialog closes only once the request is about to start, so
                            // invalid input never loses what the user typed.
                            dialog.dismiss();
                            RequestInfo requestInfo = new RequestInfo(context, etEmail.getText().toString());
                            // A PublishSubject drops items emitted before anyone subscribes.
                            // Results are observed on the main thread, which this click handler is
                            // already using, so delivery comes in a later pass, after the
                            // subscription below is in place.
                            PublishSubject subject = PublishSubject.create();
                            // Work runs on the io scheduler and results are delivered on the main
                            // thread, so the handler can touch views.
                            ApiClient.getInstance().apiService.getInviteCode("application/json", "application/json", requestInfo.message)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new GeneralCallback(requestInfo, subject));
                            subject.subscribe((Consumer<List>) response -> {
                                // Success needs a non-empty list whose first element, cast to
                                // GeneralModel, has message "S". An empty list or a message such
                                // as "F" falls through to the generic error.
                                if (response.size() > 0 && ((GeneralModel) response.get(0)).getMessage().equals("S")) {
                                    MessageDialog.show(SignInFragment.this.context, "Forgot Invite Code",
                                            "An email has been sent successfully with your invite code.");
                                } else {
                                    MessageDialog.show(SignInFragment.this.context, "There was some error. Please try again later.");
                                }
                                // Runs in both branches, so the spinner clears whatever the
                                // outcome.
                                binding.progressBar.setVisibility(View.GONE);
                            });
                        } else
                            MessageDialog.show(SignInFragment.this.context,"", getString(R.string.no_internet));
                    } else {
                        etEmail.setError(getString(R.string.invalid_input));
                        MessageDialog.show(this.context, getString(R.string.valid_email));
                    }
                } else {
                    etEmail.setError(getString(R.string.invalid_input));
                    MessageDialog.show(this.context, getString(R.string.email_error));
                }
            });
            btnCancel.setOnClickListener(new DismissClickListener(this, dialog));
            dialog.setView(dialogView);
            dialog.show();
        });
        binding.loginButton.setOnClickListener(v -> {

            // Checks run in order: email empty, email format, password empty, connectivity. The
            // first failure puts the cursor at the end of the offending field, focuses it and sets
            // its error, so the user can keep typing where they left off.
            if (!binding.emailEditText.getText().toString().isEmpty()) {
                binding.emailEditText.setError(null);
                if (Utility.isValidEmail(binding.emailEditText.getText().toString())) {
                    binding.emailEditText.setError(null);
                    if (!binding.passwordEditText.getText().toString().isEmpty()) {
                        if (Utility.isInternetConnected(this.context)) {
                            binding.progressBar.setVisibility(View.VISIBLE);
                            LoginRequest loginRequest = new LoginRequest(context, binding.emailEditText.getText().toString(), binding.passwordEditText.getText().toString());
                            PublishSubject subject = PublishSubject.create();
                            ApiClient.getInstance().apiService.getProfiles("application/json", "application/json", loginRequest.email, loginRequest.password)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new StoreProfileCallback(loginRequest, subject));
                            // Kept so onDestroyView can drop a late reply. Any non-empty list
                            // counts as a successful sign-in.
                            signInSubscription = subject.subscribe((Consumer<List>) userProfileModel -> {
                                if(userProfileModel.size() > 0){
                                    // Starts the main screen and finishes the host activity, so
                                    // Back does not return to the sign-in form.
                                    Intent intent = new Intent(context, MainActivity.class);
                                    startActivity(intent);
                                    ((AppCompatActivity) context).finish();
                                }else{
                                    // An empty list is reported as an unknown email, not as a
                                    // network or server failure.
                                    MessageDialog.show(SignInFragment.this.context, "Error!", "Email does not exist in our system. Please Register");
                                }
                                binding.progressBar.setVisibility(View.GONE);
                            });
                        } else
                            MessageDialog.show(this.context,"", getString(R.string.no_internet));
                    } else {
                        binding.passwordEditText.setSelection(binding.passwordEditText.length());
                        binding.passwordEditText.requestFocus();
                        binding.passwordEditText.setError(getString(R.string.invalid_input));
                        MessageDialog.show(this.context, getString(R.string.invite_code_error));
                    }
                } else {
                    binding.emailEditText.setSelection(binding.emailEditText.length());
                    binding.emailEditText.requestFocus();
                    binding.emailEditText.setError(getString(R.string.invalid_input));
                    MessageDialog.show(this.context, getString(R.string.valid_email));
                }
            } else {
                binding.emailEditText.setSelection(binding.emailEditText.length());
                binding.emailEditText.requestFocus();
                binding.emailEditText.setError(getString(R.string.invalid_input));
                MessageDialog.show(this.context, getString(R.string.email_error));
            }

        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A sign-in answer that arrives after the form is gone is dropped.
        if (signInSubscription != null) {
            signInSubscription.dispose();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored here rather than read on each use, so the click lambdas built later all share
        // this reference.
        this.context = context;
    }
}
