/*
 * Hosts a bottom-navigation screen whose five tabs are fragment instances added once to one
 * container and switched by hiding the current fragment and showing the target, with
 * currentFragment tracking which one is visible. When home is showing, the previous and next items
 * step through the home web view's history instead of opening their own screens. On create it may
 * ask for fine location permission and then start fused location updates on the main looper, which
 * onPause stops. Notification state arrives through intent extras at launch and through a local
 * broadcast registered between onResume and onPause, and both set a badge from a stored count.
 * Companion fields expose shared flags to other classes.
 */
package com.brimevo.webdemo

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import com.brimevo.webdemo.model.GetNotificationsModel
import com.brimevo.webdemo.utils.OnFragmentInteractionListener
import com.brimevo.webdemo.utils.PreferenceHelper
import com.brimevo.webdemo.utils.Utility
import app.ui.AppSettingsClickListener
import app.ui.DialogDismissListener
import app.ui.LocationSettingsClickListener
import app.ui.LocationUpdateCallback
import app.ui.SharedDialogDismissListener
import app.ui.binding.MainBaseBinding
import app.ui.more.MoreFragment
import app.webview.HomeFragment
import com.brimevo.webdemo.ui.prev.PrevFragment
import com.brimevo.webdemo.ui.next.NextFragment
import com.brimevo.webdemo.ui.notifications.NotificationsFragment

import java.util.ArrayList

/**
 * Implements changeFragment from OnFragmentInteractionListener, and the bottom navigation listener
 * calls it too, so tab switches from fragments and from the menu take the same path.
 */
public class MainActivity : AppCompatActivity(), OnFragmentInteractionListener {

    /**
     * Null until onCreate calls setContentView, so every member that uses it with !! must run
     * after that point.
     */
    public var binding: MainBaseBinding? = null
    public companion object {
        @JvmField var homeFragmentShown = false
        @JvmField var fromNotificationsTab = false
        @JvmField var openedFromNotification: Boolean = false
        /**
         * True from onCreate and each onResume, false after onStop.
         */
        @JvmField var isActivityVisible: Boolean = false
        /**
         * Set true in onUserLeaveHint; this class never clears it.
         */
        @JvmField var userLeftActivity: Boolean = false
        @JvmField var isReloadPending: Boolean = false
        /**
         * Read by showMoreFragment: a non-empty list picks the notification selector icon, and an
         * empty one picks the unselected icon.
         */
        @JvmField var notifications: List<GetNotificationsModel> = ArrayList()
        /**
         * Holds the pushNotyURL extra when the activity is launched from a notification while
         * notifications are enabled.
         */
        @JvmField var pendingUrl = ""

        /**
         * Request code matched in onActivityResult.
         */
        const val REQUEST_CHECK_SETTINGS = 1001

        /**
         * True if either the GPS or the network provider is on, so a device with only network
         * location still counts as enabled.
         */
        fun isLocationEnabled(activity: MainActivity): Boolean {
            val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

        /**
         * The dialog cannot be cancelled, so the user must pick a button: Allow goes to
         * AppSettingsClickListener and Don't Allow goes to a shared dismiss listener.
         */
        fun showLocationPermissionDialog(activity: MainActivity) {
            val builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MaterialComponentsAlertDialogStyle))
            builder.setTitle("Permission Required")
            builder.setCancelable(false)
            builder.setMessage("Please allow to get your current location to send you alert for local offers in your area.")
            builder.setPositiveButton("Allow", AppSettingsClickListener(activity))
            builder.setNegativeButton("Don't Allow",SharedDialogDismissListener.instance)
            val dialog = builder.create()
            dialog.show()
        }

        @JvmStatic
        fun stopLocationUpdatesFor(activity: MainActivity) {
            activity.stopLocationUpdates()
        }
    }

    /**
     * The interval is in milliseconds, and the fastest interval below is half of it: 10000 / 2 =
     * 5000 ms.
     */
    val updateInterval = 10000L
    val fastestInterval = updateInterval / 2

    /**
     * Each tab is created once with the activity and kept for its life; onCreate adds all five,
     * and later switches only hide and show them.
     */
    private val homeFragment: Fragment = HomeFragment()
    private val prevFragment: Fragment = PrevFragment()
    private val nextFragment: Fragment = NextFragment()
    private val notificationFragment: Fragment = NotificationsFragment()
    private val moreFragment: Fragment = MoreFragment()
    /**
     * Starts at home to match onCreate, which leaves only home visible.
     */
    private var currentFragment: Fragment = homeFragment

    /**
     * Both lateinit fields are assigned in startLocationUpdates before locationClient, so a
     * non-null client means the callback is already set.
     */
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback
    private var locationClient: FusedLocationProviderClient? = null


    private val fragmentManager: FragmentManager = supportFragmentManager

    /**
     * Maps a menu item id to a tab. For home the caller sets currentFragment after showing; the
     * more and notifications show methods set it themselves.
     */
    override fun changeFragment(action: Int) {
        when (action) {
            R.id.navigation_home -> {
                showHomeFragment()
                // Set only after showHomeFragment returns, so that method still sees the tab being
                // left when it decides whether to refresh.
                currentFragment = homeFragment
            }
            R.id.navigation_more-> {
                showMoreFragment()
            }
            R.id.navigation_next -> {
                // Handle next action
                if (currentFragment != homeFragment) {
                    showHomeFragmentWithTitle()
                } else {
                    if (HomeFragment.webView.canGoForward()) {
                        HomeFragment.webView.goForward()
                    }
                }
            }
            R.id.navigation_previous -> {
                // Handle previous action
                if (currentFragment != homeFragment) {
                    showHomeFragmentWithTitle()
                } else {
                    if (HomeFragment.webView.canGoBack()) {
                        HomeFragment.webView.goBack()
                    }
                }
            }
            R.id.navigation_notifications -> {
                fromNotificationsTab = true
                showNotificationsFragment()
                // Hide and show leave the fragment's lifecycle state unchanged, so onResume is
                // called directly here each time this tab is picked.
                notificationFragment.onResume()
                // Checks the item explicitly so the menu shows this tab as selected even when
                // changeFragment is called from somewhere other than the menu listener.
                binding!!.navView.menu.findItem(R.id.navigation_notifications).isChecked = true
            }
        }
    }

    /**
     * Builds a high-accuracy request and registers a new LocationUpdateCallback on the main
     * looper, so updates arrive on the UI thread. Each call replaces the stored callback, and
     * stopLocationUpdates removes only the latest one.
     */
    private fun startLocationUpdates() {
        locationRequest = LocationRequest().apply {
            interval = updateInterval
            fastestInterval = this@MainActivity.fastestInterval
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        locationCallback = LocationUpdateCallback(this)

        locationClient = LocationServices.getFusedLocationProviderClient(this)
        locationClient!!.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }
    /**
     * Null while binding is null, that is, before onCreate has set the content view.
     */
    fun getRootLayout(): ConstraintLayout? {
        return binding?.rootLayout
    }

    /**
     * Unlike the other show methods, it leaves currentFragment to the caller, and it resets the
     * toolbar title to the app name with zero margins, as onCreate does.
     */
    fun showHomeFragment() {
        // Show Home Fragment
        val transaction = fragmentManager.beginTransaction()
        transaction.hide(currentFragment)
        transaction.show(homeFragment)
        transaction.commit()

        binding!!.logOut.visibility = View.GONE
        binding!!.toolbarTitle.text = getString(R.string.app_name)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.setMargins(0, 0, 0, 0)
        binding!!.toolbarTitle.layoutParams = layoutParams
        // currentFragment is still the previous tab here. Coming back from notifications or more
        // skips checkPendingRefresh; coming from any other tab marks home as shown and runs it.
        if(currentFragment != notificationFragment && currentFragment !=moreFragment) {
            homeFragmentShown=true
            (homeFragment as HomeFragment).checkPendingRefresh()
        }
    }

    /**
     * The only tab that makes the logout button visible, and the button's click listener in
     * onCreate also requires this tab to be current.
     */
    private fun showMoreFragment() {
        // Show More Fragment
        val transaction = fragmentManager.beginTransaction()
        transaction.hide(currentFragment)
        transaction.show(moreFragment)
        transaction.commit()
        currentFragment = moreFragment

        binding!!.logOut.visibility = View.VISIBLE
        binding!!.toolbarTitle.text= getString(R.string.title_more)
        if(notifications.isNotEmpty())
            binding!!.navView.menu.findItem(R.id.navigation_notifications).setIcon(getDrawable(R.drawable.ic_notification_selector))
        else binding!!.navView.menu.findItem(R.id.navigation_notifications).setIcon(getDrawable(R.drawable.ic_notification_unselected))
    }


    /**
     * Used when previous or next is pressed away from home. It sets currentFragment itself, uses
     * the home title string rather than the app name, and skips the refresh check.
     */
    private fun showHomeFragmentWithTitle() {
        // Show Home Fragment
        val transaction = fragmentManager.beginTransaction()
        transaction.hide(currentFragment)
        transaction.show(homeFragment)
        transaction.commit()
        currentFragment = homeFragment

        binding!!.logOut.visibility = View.GONE
        binding!!.toolbarTitle.text= getString(R.string.title_home)
    }

    /**
     * Sets currentFragment itself and hides the logout button, as every tab except more does.
     */
    private fun showNotificationsFragment() {
        val transaction = fragmentManager.beginTransaction()
        transaction.hide(currentFragment)
        transaction.show(notificationFragment)
        transaction.commit()
        currentFragment = notificationFragment

        binding!!.logOut.visibility = View.GONE
        binding!!.toolbarTitle.text= getString(R.string.title_notifications)
    }

    /**
     * Copies the web view's back and forward history onto the previous and next items, setting
     * both the enabled state and a matching enabled or disabled icon for each.
     */
    fun updateNavigationButtons() {
        if (HomeFragment.webView.canGoBack()) {
            binding!!.navView.menu.findItem(R.id.navigation_previous).isEnabled = true
            binding!!.navView.menu.findItem(R.id.navigation_previous).setIcon(getDrawable(R.drawable.ic_undo))
        } else {
            binding!!.navView.menu.findItem(R.id.navigation_previous).setIcon(getDrawable(R.drawable.ic_undo_disabled))
            binding!!.navView.menu.findItem(R.id.navigation_previous).isEnabled = false
        }

        if (HomeFragment.webView.canGoForward()) {
            binding!!.navView.menu.findItem(R.id.navigation_next).setIcon(getDrawable(R.drawable.ic_redo))
            binding!!.navView.menu.findItem(R.id.navigation_next).isEnabled = true
        } else {
            binding!!.navView.menu.findItem(R.id.navigation_next).setIcon(getDrawable(R.drawable.ic_redo_disabled))
            binding!!.navView.menu.findItem(R.id.navigation_next).isEnabled = false
        }
    }


    /**
     * Does nothing before startLocationUpdates has run, because locationClient stays null until
     * then.
     */
    private fun stopLocationUpdates() {
        if(locationClient!=null)
            locationClient!!.removeLocationUpdates(locationCallback)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isActivityVisible=true
        // The permission flow runs only when the stored latitude string is shorter than two
        // characters; otherwise onCreate goes straight to layout setup.
        if (PreferenceHelper.getInstance(this).getString("user_lat", "").length < 2) {
            Dexter.withContext(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(object : com.karumi.dexter.listener.single.PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        // Permission granted
                        if (isLocationEnabled(this@MainActivity)) {
                            startLocationUpdates()
                        } else {
                            AlertDialog.Builder(
                                ContextThemeWrapper(
                                    this@MainActivity,
                                    R.style.MaterialComponentsAlertDialogStyle
                                )
                            ).apply {
                                setTitle("Enable Location")
                                setCancelable(false)
                                setMessage("Please enable location to send you alert for local offers in your area.")
                                setPositiveButton(
                                    "Enable",
                                    LocationSettingsClickListener(
                                        this@MainActivity
                                    )
                                )
                                setNegativeButton("Cancel", DialogDismissListener())
                            }.create().show()
                        }
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        // Permission denied
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest?,
                        token: PermissionToken?
                    ) {
                        // Show rationale dialog to the user; its Allow leads to the app settings,
                        // so this request ends here.
                        token?.cancelPermissionRequest()
                        showLocationPermissionDialog(this@MainActivity)
                    }
                }).check()
        }
        // Fragments and views are touched only after this call, since binding stays null until it
        // returns.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Add all fragments and hide all of them except Home
        fragmentManager.beginTransaction().apply {
            // Tabs restored from saved state are dropped, so each tab is there once and is the
            // instance held below.
            for (tag in arrayOf("Home", "prevFragment", "notificationFragment", "nextFragment", "moreFragment"))
                fragmentManager.findFragmentByTag(tag)?.let { remove(it) }
            // Home is added without a hide, so after the commit it is the only visible tab, which
            // matches the initial currentFragment.
            add(R.id.nav_host_fragment, homeFragment, "Home")
            add(R.id.nav_host_fragment, prevFragment, "prevFragment")
            hide(prevFragment)
            add(R.id.nav_host_fragment, notificationFragment, "notificationFragment")
            hide(notificationFragment)
            add(R.id.nav_host_fragment, nextFragment, "nextFragment")
            hide(nextFragment)
            add(R.id.nav_host_fragment, moreFragment, "moreFragment")
            hide(moreFragment)
            commit()
        }


        // Set up the BottomNavigationView
        binding!!.navView.setOnNavigationItemSelectedListener { menuItem ->
            changeFragment(menuItem.itemId)
            // Returning true lets the bottom navigation mark the chosen item as selected.
            true
        }
        binding!!.logOut.setOnClickListener {
            // Logout needs both the title bar shown and the more tab current, and showMoreFragment
            // is the only place that makes this button visible.
            if (binding!!.titleLayout.isShown) {
                if (currentFragment == moreFragment) {
                    // Ask for confirmation before logging out
                    val fragment = moreFragment as MoreFragment
                    // The dialog's buttons push true or false into this subject. The subscription
                    // is made right after show and before any button can be clicked, so the user's
                    // choice reaches fragment.logout.
                    val logoutResult = PublishSubject.create<Boolean>()
                    val builder = AlertDialog.Builder(ContextThemeWrapper(fragment.context, R.style.MaterialComponentsAlertDialogStyle))
                    builder.setTitle("Logout")
                    builder.setMessage("Are you sure you want to logout?")
                    builder.setPositiveButton("OK") { _, _ -> logoutResult.onNext(true) }
                    builder.setNegativeButton("Cancel") { _, _ -> logoutResult.onNext(false) }
                    builder.create().show()
                    logoutResult.subscribe(Consumer<Boolean> { fragment.logout(it) })
                }
            }
        }


        // With notifications allowed, a launch from a notification badges the notifications tab
        // with the stored count and keeps its URL, and any other launch hides that badge. With
        // notifications off and first_visit unset or false, the more tab shows a badge of 1
        // instead.
        if (Utility.areNotificationsEnabled(this)) {
            // A missing extras bundle or a missing key reads as false.
            val isNotification =
                intent.extras?.getBoolean("is_notification", false) ?: false
            val pushNotyURL = intent.extras?.getString("pushNotyURL", "") ?: ""
            if (isNotification) {
                openedFromNotification=true
                val menuItemNot=binding!!.navView.menu.findItem(R.id.navigation_notifications)
                val badge = binding!!.navView.getOrCreateBadge(menuItemNot.itemId)
                badge.isVisible = true
                val notificationCount = PreferenceHelper.getInstance(this).getInt("notification_count",0)
                badge.number = notificationCount
                pendingUrl=pushNotyURL
            }
            else
                hideNotificationBadge()
        }
        else if (!PreferenceHelper.getInstance(this).getBoolean("first_visit", false)) {
            val menuItemNot=binding!!.navView.menu.findItem(R.id.navigation_more)
            val badge = binding!!.navView.getOrCreateBadge(menuItemNot.itemId)
            badge.isVisible = true
            badge.number = 1
        }

        // A null tint keeps the drawables' own colours, so the enabled and disabled icons set here
        // and in updateNavigationButtons stay distinct.
        binding!!.navView.itemIconTintList = null
        // Both history items start with disabled icons; only the icons change here, not the items'
        // enabled state.
        binding!!.navView.menu.findItem(R.id.navigation_next).setIcon(getDrawable(R.drawable.ic_redo_disabled))
        binding!!.navView.menu.findItem(R.id.navigation_previous).setIcon(getDrawable(R.drawable.ic_undo_disabled))
        binding!!.logOut.visibility = View.GONE
        binding!!.toolbarTitle.text= getString(R.string.app_name)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.setMargins(0, 0, 0, 0)
        binding!!.toolbarTitle.layoutParams = layoutParams
    }


    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Starts updates for any result code once this request returns, without checking
        // isLocationEnabled again.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            startLocationUpdates()
        }
    }

    /**
     * Hides the notifications badge and zeroes its number; getOrCreateBadge makes a badge first if
     * none exists yet.
     */
    public fun hideNotificationBadge() {
        val menuItemNot=binding!!.navView.menu.findItem(R.id.navigation_notifications)
        val badge = binding!!.navView.getOrCreateBadge(menuItemNot.itemId)
        badge.isVisible = false
        badge.number = 0
    }

    public override fun onPause() {
        super.onPause()
        // Updates are started only from the permission grant or from onActivityResult, so after a
        // pause they stay off until one of those runs again.
        if (locationClient != null) {
            stopLocationUpdates()
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
    }

    public override fun onResume() {
        super.onResume()
        isActivityVisible = true
        // Register receiver
        val intentFilter = IntentFilter("notification")
        // The receiver is registered on every resume and unregistered on every pause, and the
        // filter matches only the local "notification" action.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, intentFilter)
    }



    /**
     * Initialised with the activity, so it exists before onResume first registers it. For each
     * broadcast it repeats onCreate's badge logic: it shows the stored count when is_notification
     * is true and hides the badge otherwise.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // A missing extras bundle or a missing key compares unequal to true and so hides the
            // badge.
            if (intent.extras?.getBoolean("is_notification", false) == true) {
                val menuItemNot = binding!!.navView.menu.findItem(R.id.navigation_notifications)
                val badge = binding!!.navView.getOrCreateBadge(menuItemNot.itemId)
                badge.isVisible = true
                val notificationCount =
                    PreferenceHelper.getInstance(this@MainActivity)
                        .getInt(
                            "notification_count",
                            0
                        )
                badge.number = notificationCount
            }
            else {
               hideNotificationBadge()
            }
        }
    }

    public override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Called when the user leaves by their own action, such as pressing Home, and not when
        // another activity is started by this one.
        userLeftActivity = true
    }

    public override fun onStop() {
        super.onStop()
        // Cleared in onStop and set again in onResume when the user comes back.
        isActivityVisible = false
    }
}
