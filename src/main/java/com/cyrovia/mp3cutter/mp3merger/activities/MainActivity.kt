/*
 * Hosts the bottom-navigation screens and ties navigation to interstitial and native ad display.
 * onCreate inflates the binding, asks remote config whether to preload the main interstitial,
 * routes each bottom tab through displayMainInterstitialAd before navigating, and then opens the
 * home destination. A destination listener and the onResume callbacks share the top-level
 * isNativeMainLoadedFolder flag to decide whether the native ad container is loaded, shown or
 * hidden. onStart asks for media permissions until the stored flag records that all of them were
 * granted, unless isMovedFromMenu is set.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.new_.InterstitialMain
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayMainInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.ads.new_.setHideNativeAdOnFolder
import com.cyrovia.mp3cutter.mp3merger.ads.new_.setShowNativeAdOnFolder
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityMainBinding
import com.cyrovia.mp3cutter.mp3merger.dialogs.ExitDialogBottomSheet
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.subscription.SharedPreferenceData
import com.cyrovia.mp3cutter.mp3merger.utils.Constants
import com.cyrovia.mp3cutter.mp3merger.utils.SharedPrefUtils

class MainActivity : BaseActivity() {
    /**
     * Nullable, so the listeners registered below mostly use safe calls; it is assigned in
     * onCreate before any listener exists.
     */
    private var binding: ActivityMainBinding? = null
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var navController: NavController

    override fun onStart() {
        super.onStart()
        // This local shadows the top-level checkPermission. The stored flag becomes true only
        // after every media permission is granted, so the request repeats on each start until
        // then.
        var checkPermission = SharedPrefUtils.getRequestedPermission(this)
        Log.e("T21AG", "onStart: $checkPermission")

        if (checkPermission) {
        } else {
            // isMovedFromMenu is a shared top-level flag; while it is true the permission request
            // is skipped on this start.
            if (isMovedFromMenu) {

            } else {
                Log.e("T21AG", "onStart: call")
                requestPermissions()
            }
        }
    }

    /**
     * Runs when the activity is reused for a new intent: it navigates to the destination id in the
     * navigateTo extra and forwards selectedTab in a bundle.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val navController = findNavController(R.id.nav_host_fragment)

        // Retrieve navigation data
        val navigateTo = intent.getIntExtra("navigateTo", -1)
        val bundleTab = intent.getStringExtra("selectedTab")

        // -1 is the default when navigateTo is absent; in that case nothing happens and
        // selectedTab is ignored.
        if (navigateTo != -1) {
            val bundle = Bundle().apply {
                putString("selectedTab", bundleTab)
            }
            navController.navigate(navigateTo, bundle) // Navigate with Bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)


        // The interstitial is preloaded only when mainInterstitial is 1, the device is online and
        // nothing has been purchased; the early return covers the offline case.
        RemoteConfigClient.getRemoteConfigSettings(this) {
            if (it.mainInterstitial.value == 1 && isNetworkConnected(this).not()) return@getRemoteConfigSettings
            if (it.mainInterstitial.value == 1 && isPurchased(this).not()) {
                InterstitialMain.getInstance().loadInterstitialAd(this)
            }
        }

        // Initialize Navigation Components
        navController = findNavController(R.id.nav_host_fragment)
        bottomNavigationView = binding!!.bottomNavigation
        bottomNavigationView.setupWithNavController(navController)
        // This replaces the item listener that setupWithNavController installed, so navigation
        // runs only inside the callback given to displayMainInterstitialAd. Returning true lets
        // the tab show as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.folderFragment -> {
                    displayMainInterstitialAd(this) {
                        navController.navigate(R.id.folderFragment)
                    }
                    true
                }

                R.id.homeFragment -> {
                    displayMainInterstitialAd(this) {
                        navController.navigate(R.id.homeFragment)
                    }

                    true
                }

                R.id.moreFragment -> {
                    displayMainInterstitialAd(this) {
                        navController.navigate(R.id.moreFragment)
                    }

                    true
                }
                else -> {
                    // Unknown item ids are not selected and trigger no navigation.
                    false
                }
            }
        }

        // Fires on every destination change, including the home navigation at the end of onCreate.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.moreFragment, R.id.homeFragment -> {
                    // Hide the native ad container on the more and home screens
                    binding?.adLayoutNative?.root?.visibility = View.GONE
                }

                else -> {
                    // Check if network is available before setting visibility to VISIBLE
                    if (isNetworkConnected(this)) {
                        // The container is shown only if onResume has already started the native
                        // ad; otherwise its visibility is left unchanged.
                        if (isNativeMainLoadedFolder) {
                            binding!!.adLayoutNative.root.visibility = View.VISIBLE
                        }
                    } else {
                        binding?.adLayoutNative?.root?.visibility = View.GONE
                    }
                }
            }
        }

        hideSystemUI(this)
        binding!!.toolbar.toolbarTv.text = getString(R.string.video_to_mp3)

        setSupportActionBar(binding!!.toolbar.toolbar)

        binding!!.toolbar.imgSearch.visibility = View.GONE
        binding!!.toolbar.imgSort.visibility = View.GONE
        binding!!.toolbar.imgSettings.visibility = View.VISIBLE
        binding!!.toolbar.imgPremium.visibility = View.VISIBLE

        binding!!.toolbar.imgPremium.setOnClickListener {
            SharedPrefUtils.setIsFromSplash(false)
            val intent = Intent(this, SubsciptionScreen::class.java)
            startActivity(intent)
        }

        binding!!.toolbar.imgSettings.setOnClickListener {
            displayMainInterstitialAd(this){
                startActivity(Intent(this, SettingsActivity::class.java))
            }
        }
        // Opens home at the end of setup, which also triggers the destination listener and hides
        // the native container.
        findNavController(R.id.nav_host_fragment).navigate(R.id.homeFragment)

    }

    override fun onResume() {
        super.onResume()
        InterstitialMain.getInstance().showAdAfterOnResume(this)
        // Rechecked on every resume, so coming back from the subscription screen updates the
        // premium button. A true stored value hides it.
        if (SharedPreferenceData.getBoolean(this)) {
            binding!!.toolbar.imgPremium.visibility = View.GONE
        } else {
            binding!!.toolbar.imgPremium.visibility = View.VISIBLE
        }

        // Registers the folder native-ad callback. The first eligible call (homeNative 1, online,
        // not loaded, not purchased) starts the load. Later calls only show the loaded container.
        // Every other case, including purchased users, hides it.
        setShowNativeAdOnFolder {
            Log.d("fileSize", " nativeMainLoadedFolder : $isNativeMainLoadedFolder")
            if (RemoteConfigClient.remoteAdSettings.homeNative.value == 1 && isNetworkConnected(this) && isNativeMainLoadedFolder.not() && isPurchased(
                    this
                ).not()
            ) {
                // Set before loading, so repeated callbacks do not start a second load.
                isNativeMainLoadedFolder = true
                Log.d("fileSize", "onResume: Loading Native AD")
                showNative()
            }
            else if (isNativeMainLoadedFolder && isPurchased(this).not()) {
                Log.d("fileSize", "onResume: visible after ad load")
                binding!!.adLayoutNative.root.visibility = View.VISIBLE
            }

            else {
                binding!!.adLayoutNative.root.visibility = View.GONE
            }
        }

        setHideNativeAdOnFolder {
            Log.d("fileSize", "onResume: hide Native AD")
            binding!!.adLayoutNative.root.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }

        // Returns false for every item, even after finish() for home, so the event is not marked
        // consumed here.
        return false
    }

    /**
     * Back presses always open the exit bottom sheet instead of popping the navigation stack.
     */
    override fun onBackPressed() {
        val exitDialogBottomSheet = ExitDialogBottomSheet(this)
        exitDialogBottomSheet.show()
    }

    fun requestPermissions() {
        Log.e("T21AG", "11: " + SharedPrefUtils.getRequestedPermission(this))

        // Requests all of Constants.mediaPermission. The flag is saved only when all are granted,
        // so a partial or denied result leaves it false and onStart asks again.
        Dexter.withActivity(this).withPermissions(*Constants.mediaPermission)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        SharedPrefUtils.setRequestedPermission(this@MainActivity, true)
                        Log.e("T21AG", "22")
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    list: MutableList<PermissionRequest>?,
                    permissionToken: PermissionToken
                ) {
                    // Continues straight to the system prompt without showing any rationale.
                    permissionToken.continuePermissionRequest()
                }
            })
            .withErrorListener {
                // Any request error only shows a generic toast; the stored flag is unchanged.
                Toast.makeText(applicationContext, "Error occurred! ", Toast.LENGTH_SHORT).show()
            }
            .onSameThread().check()

    }

    /**
     * The container is made visible before loading, since the shimmer container and the ad frame
     * passed to NativeAdsManager are both inside it.
     */
    private fun showNative() {
        binding?.adLayoutNative?.root?.visibility =
            View.VISIBLE

        binding?.let {
            NativeAdsManager.loadAndShowNativeAd(
                this,
                shimmerContainer = it.adLayoutNative.shimmerContainerSmall,
                adUnitId = resources.getString(R.string.admob_native_ad_id_home),
                R.layout.native_small,
                it.adLayoutNative.nativeAdFrame
            ) {
            }
        }
    }
}
