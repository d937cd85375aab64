/*
 * Builds the settings screen: it wires the share, profile, legal and version rows and keeps a
 * notification row in step with the system notification setting. refreshNotificationState picks a
 * path. When notifications are enabled it observes the view model's notification list to set the
 * badge and the row's click target; when they are disabled, a row click opens a permission dialog.
 * Choosing Allow in that dialog opens the system settings with request code 101, and
 * onActivityResult then re-runs the refresh. The host must implement
 * OnFragmentInteractionListener, as onAttach enforces, and is also cast to AppCompatActivity and
 * MainActivity, whose static fields this fragment reads and writes.
 */
package app.ui.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brimevo.webdemo.MainActivity;
import com.brimevo.webdemo.R;
import com.brimevo.webdemo.ui.login.SignInInviteActivity;
import com.brimevo.webdemo.ui.more.ActivityProfile;
import com.brimevo.webdemo.utils.MainViewModelFactory;
import com.brimevo.webdemo.utils.MessageDialog;
import com.brimevo.webdemo.utils.OnFragmentInteractionListener;
import com.brimevo.webdemo.utils.PreferenceHelper;
import com.brimevo.webdemo.utils.Utility;

import app.ui.AllowClickListener;
import app.ui.DenyClickListener;
import app.ui.binding.AbstractSettingsBinding;
import app.sheet.InAppBrowserSheet;
import app.ui.common.NotificationViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

@SuppressLint("CheckResult")
public class MoreFragment extends Fragment {

    /**
     * Obtained in onCreateView; its notifications LiveData is observed in loadNotifications.
     */
    public NotificationViewModel viewModel;
    public AbstractSettingsBinding binding;
    public Context context;
    /**
     * Set in onAttach and cleared in onDetach; a notification row click uses it to switch tabs.
     */
    public OnFragmentInteractionListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false);

        // Scoped to this fragment, so a recreated view gets the same view model while the fragment
        // lives.
        viewModel = new ViewModelProvider(this, new MainViewModelFactory(2151)).get(NotificationViewModel.class);

        binding.shareLayout.setOnClickListener(v -> Utility.shareLink(context, context.getString(R.string.app_name), "https://play.google.com/store/apps/details?id=com.brimevo.webdemo\n\n", "Share URL"));
        binding.profileLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreFragment.this.context, ActivityProfile.class));
            }
        });
        // A stored "LinkedIn" link takes precedence over the default user agreement page
        binding.legalCard.findViewById(R.id.gotoPrivacy).setOnClickListener(view ->
                InAppBrowserSheet.newInstance(TextUtils.isEmpty(PreferenceHelper.getInstance(context).getString("LinkedIn", "")) ? "https://www.company.example/_useragreement.aspx" : PreferenceHelper.getInstance(context).getString("LinkedIn", "")).show(((AppCompatActivity) context).getSupportFragmentManager(), "InAppBrowserSheetDialog"));


        binding.versionLayout.setOnClickListener(view -> InAppBrowserSheet.newInstance("https://www.company.example/").show(((AppCompatActivity) context).getSupportFragmentManager(), "InAppBrowserSheetDialog"));

        // Must run after binding and viewModel are assigned, since loadNotifications uses both.
        refreshNotificationState();

        binding.tvVersion.setText("Ver. 1.3");
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is consumed once: it is cleared before the dialog shows, so a later
        // resume stays silent.
        if (MainActivity.isReloadPending) {
            MainActivity.isReloadPending = false;
            MessageDialog.show(MoreFragment.this.context, "Notifications", "No Notifications");
        }
    }

    /**
     * Always shows the badge, even for zero, which displays "0".
     */
    public final void setBadgeCount(int count) {
        binding.enableDisableNotifications.setVisibility(View.VISIBLE);
        binding.enableDisableNotifications.setText(String.valueOf(count));
    }

    /**
     * The same view serves both as the count badge and as the marker that notifications are off.
     * Calling this again after a settings change switches the row between the two behaviors.
     */
    public final void refreshNotificationState() {
        if (Utility.areNotificationsEnabled(context)) {
            binding.enableDisableNotifications.setVisibility(View.GONE);
            loadNotifications();
        } else {
            binding.enableDisableNotifications.setVisibility(View.VISIBLE);
            binding.notificationLayout.setOnClickListener(v -> requestNotificationPermission());
        }
    }

    public final void loadNotifications() {
        if (Utility.isInternetConnected(context)) {
            // Tied to the view lifecycle owner, so updates stop once the view is destroyed.
            viewModel.notifications.observe(this.getViewLifecycleOwner(), notificationsList -> {
                if (notificationsList != null) {
                    // With three notifications, for example, the list is stored in MainActivity's
                    // statics, the badge reads "3", and a row tap asks the host to switch to the
                    // notifications tab.
                    if (notificationsList.size() > 0) {

                        MainActivity.fromNotificationsTab = true;
                        MainActivity.notifications = notificationsList;
                        binding.notificationLayout.setOnClickListener(v -> listener.changeFragment(R.id.navigation_notifications));
                        setBadgeCount(notificationsList.size());
                    } else {
                        // Empty and null lists are handled alike: badge "0" and a message instead
                        // of navigation.
                        setBadgeCount(0);
                        binding.notificationLayout.setOnClickListener(v -> MessageDialog.show(context, "Notifications", "No Notifications"));
                    }
                } else {
                    setBadgeCount(0);
                    binding.notificationLayout.setOnClickListener(v -> MessageDialog.show(context, "Notifications", "No Notifications"));
                }
            });
        } else {
            // Retries loading once the user confirms on the no-internet prompt
            MessageDialog.showRetryNotice(((MainActivity) this.context).getRootLayout(), this.getString(R.string.no_internet)).subscribe(aBoolean -> {
                if (aBoolean) loadNotifications();
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the code used in requestNotificationPermission. The state is rechecked whatever
        // resultCode is returned, because the settings screen reports no choice back.
        if (requestCode == 101)
            refreshNotificationState();
    }

    public void requestNotificationPermission() {
        String message = "\"" + getString(R.string.app_name) + "\" Would Like To Send You Notifications";
        // Fed by the dialog's button listeners; only a true value leads to the settings screen.
        PublishSubject<Boolean> notificationAllowed = PublishSubject.create();
        final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this.context, R.style.MaterialComponentsAlertDialogStyle);
        AlertDialog.Builder notificationPermissionDialog = new AlertDialog.Builder(contextThemeWrapper);
        notificationPermissionDialog.setTitle(message);
        notificationPermissionDialog.setMessage("Notifications may include alerts, sounds and icon badges. These can be configured in Settings.");
        notificationPermissionDialog.setPositiveButton("Allow", new AllowClickListener(notificationAllowed));
        notificationPermissionDialog.setNegativeButton("Don't Allow", new DenyClickListener(notificationAllowed));
        AlertDialog notificationDialog = notificationPermissionDialog.create();
        notificationDialog.show();
        // Subscribing after show() is enough, because emissions come only from later button
        // clicks.
        notificationAllowed.subscribe((Consumer<Boolean>) aBoolean -> {
            if (aBoolean) {
                Intent intent = new Intent();
                // Passes both the older "app_package"/"app_uid" extras and the standard
                // EXTRA_APP_PACKAGE key, so the app's notification settings page can be found
                // across Android versions.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", this.context.getPackageName());
                intent.putExtra("app_uid", this.context.getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", this.context.getPackageName());
                startActivityForResult(intent, 101);
            }
        });
    }

    public void logout(Boolean aBoolean) {
        // Nothing happens on false. Preferences are cleared first and is_refreshing is set after,
        // so the flag survives the clear.
        if (aBoolean) {
            PreferenceHelper.getInstance(context).clear();
            PreferenceHelper.getInstance(context).putBoolean("is_refreshing", true);
            Intent intent = new Intent(context, SignInInviteActivity.class);
            // NEW_TASK with CLEAR_TASK removes every existing activity, so the sign-in screen
            // becomes the only one in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ((AppCompatActivity) context).finish();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            // A host that does not implement the listener fails here with a message naming it,
            // instead of failing later at a row click.
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(this.context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to an activity it is no longer attached to.
        listener = null;
    }
}
