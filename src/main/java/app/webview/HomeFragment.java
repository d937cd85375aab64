/*
 * Shows the site saved under the "Website" preference in a WebView, with pull-to-refresh and a
 * progress bar driven by PageWebViewClient. When MainActivity marks that the app was opened from a
 * notification, it fetches that notification and shows it either in an in-app browser sheet or in
 * a bottom sheet. The fragment shares static flags with MainActivity (userLeftActivity,
 * openedFromNotification, pendingUrl) and exposes its WebView statically so PageWebViewClient can
 * reach it. Views are bound in onCreateView, and onStart and onStop add and remove a scroll
 * listener that allows pull-to-refresh only at the top of the page.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brimevo.webdemo.MainActivity;
import com.brimevo.webdemo.R;
import com.brimevo.webdemo.model.GetNotificationsModel;
import com.brimevo.webdemo.utils.MessageDialog;
import com.brimevo.webdemo.utils.PreferenceHelper;
import com.brimevo.webdemo.utils.Utility;

import app.network.ApiClient;
import app.network.callback.NotificationsCallback;
import app.network.callback.NotificationRequest;
import app.sheet.BottomSheetFragment;
import app.sheet.InAppBrowserSheet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

@SuppressLint("CheckResult")
public class HomeFragment extends Fragment {

    /**
     * Static and reassigned by every onCreateView; PageWebViewClient reads it through the class to
     * clear history.
     */
    public static WebView webView;
    public ProgressBar progressBar;
    public LinearLayout emptyView;
    public Context context;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Kept in a field so onStop removes the same listener instance that onStart added.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener;
    /*
     * Loads the website unless the user just came back to the activity,
     * and loads it again if a refresh is pending.
     */
    public void checkPendingRefresh() {
        // When the flag is set the load is skipped once and the flag is reset, so the next call
        // loads again.
        if (!MainActivity.userLeftActivity) {
            loadWebsite();
            ((MainActivity) context).updateNavigationButtons();
        } else
            MainActivity.userLeftActivity = false;
        // This check is independent of the one above: a pending refresh is consumed and triggers a
        // load even when the first branch skipped loading.
        if (PreferenceHelper.getInstance(context).getBoolean("is_refreshing", false)) {
            PreferenceHelper.getInstance(context).putBoolean("is_refreshing", false);
            loadWebsite();
            ((MainActivity) context).updateNavigationButtons();
        }
    }

    /**
     * Fetches the notifications and shows the first one in a sheet.
     */
    public final void loadNotifications() {
        if (Utility.isInternetConnected(context)) {
            progressBar.setVisibility(View.VISIBLE);
            NotificationRequest notificationRequest = new NotificationRequest(context, MainActivity.pendingUrl);
            PublishSubject<List<GetNotificationsModel>> subject = PublishSubject.create();

            // If the id in the request is not a number, the request is still sent, with -2 as the
            // id.
            int notificationId;
            try {
                notificationId = Integer.parseInt(notificationRequest.notificationId);
            } catch (NumberFormatException e) {
                notificationId = -2;
                e.printStackTrace();
            }
            ApiClient.getInstance().apiService.getPushAdvertisement
                    ("application/json", "application/json", notificationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NotificationsCallback(notificationRequest, subject));

            // Every response, including an empty one, clears the opened-from-notification flag,
            // hides the badge and resets the stored count to 0.
            subject.subscribe((Consumer<List<GetNotificationsModel>>) model -> {
                MainActivity.openedFromNotification = false;
                ((MainActivity) context).hideNotificationBadge();
                PreferenceHelper.getInstance(context).putInt("notification_count", 0);
                if (model != null && model.size() > 0) {
                    // With neither description nor image, only the URL matters: it opens in a
                    // browser sheet if present, otherwise nothing is shown. If either field is
                    // present, the bottom sheet gets all four fields.
                    if (TextUtils.isEmpty(model.get(0).getPushNotyDetailDescription()) && TextUtils.isEmpty(model.get(0).getPushNotyImage())) {
                        if (!TextUtils.isEmpty(model.get(0).getPushNotyURL())) {
                            InAppBrowserSheet.newInstance(model.get(0).getPushNotyURL())
                                    .show(((AppCompatActivity) context).getSupportFragmentManager(), "InAppBrowserSheetDialog");
                        }
                    } else {
                        String url = model.get(0).getPushNotyImage();
                        String body = model.get(0).getPushNotyDetailDescription();
                        String goToUrl = model.get(0).getPushNotyURL();
                        String imageAdType = model.get(0).getPushNotyImageAdType();
                        BottomSheetFragment
                                bottomSheetFragment = new BottomSheetFragment();
                        bottomSheetFragment.image = url;
                        bottomSheetFragment.detailDescription = body;
                        bottomSheetFragment.url = goToUrl;
                        bottomSheetFragment.imageAdType = imageAdType;
                        bottomSheetFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "BottomSheetFragment");
                    }
                } else
                    MessageDialog.show(context, "No Data", "No data found");

                progressBar.setVisibility(View.GONE);
            });

        } else
            MessageDialog.showRetryNotice(((MainActivity) context).getRootLayout(), getString(R.string.no_internet))
                    .subscribe(res -> {
                        if (res) {
                            loadNotifications();
                        }
                    });

    }

    public final void loadWebsite() {
        // The guard matters because retry callbacks can fire later; getString and the context
        // casts need the fragment to be attached.
        if (isAdded()) {
            if (Utility.isInternetConnected(context)) {

                // With no stored site the WebView is left as is and the empty view is shown
                // instead.
                if (PreferenceHelper.getInstance(context).getString("Website", "") != null && !PreferenceHelper.getInstance(context).getString("Website", "").equals("")) {
                    // A fresh PageWebViewClient is installed on every load, bound to this fragment
                    // instance.
                    webView.setWebViewClient(new PageWebViewClient(this));
                    webView.loadUrl(PreferenceHelper.getInstance(context).getString("Website", ""));
                    emptyView.setVisibility(View.GONE);
                } else
                    emptyView.setVisibility(View.VISIBLE);

            } else
                MessageDialog.showRetryNotice(((MainActivity) context).getRootLayout(), getString(R.string.no_internet))
                        .subscribe(res -> {
                            if (res) {
                                loadWebsite();
                            }
                        });
        }
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With no container no view is inflated, and the field setup and loading below are
        // skipped.
        if (container == null) {
            return null;
        }

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        progressBar = rootView.findViewById(R.id.progressBar);
        emptyView = rootView.findViewById(R.id.emptyText);
        refreshLayout = rootView.findViewById(R.id.swiperefresh);
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(true);
            loadWebsite();
        });
        webView = rootView.findViewById(R.id.webview);
        // JavaScript and DOM storage are enabled and mixed content runs in compatibility mode, so
        // the stored site loads with these settings.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The progress bar is assigned above, so loadNotifications can use it; the notification
        // fetch starts before the website load in checkPendingRefresh.
        if (MainActivity.openedFromNotification)
            loadNotifications();
        checkPendingRefresh();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pull-to-refresh is allowed only while the WebView is scrolled to the very top (scrollY
        // 0), so a downward drag in a scrolled page scrolls the page instead of refreshing.
        scrollListener = () -> refreshLayout.setEnabled(webView.getScrollY() == 0);
        refreshLayout.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    public void onStop() {
        refreshLayout.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onStop();
    }
}
