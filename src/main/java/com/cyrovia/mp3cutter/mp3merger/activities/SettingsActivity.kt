/*
 * Builds the settings screen: it inflates the view binding, sets up the toolbar and version label,
 * and optionally shows a native ad. It wires each settings row to an action: the language screen
 * opens behind an interstitial ad step, while feedback, share, rate and privacy rows open an email
 * chooser, a share chooser, a rating dialog or a browser. The native ad is shown only when remote
 * ad settings enable it, the device is online and no purchase is recorded. Each resume also lets
 * the shared interstitial helper show an ad.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.new_.InterstitialMain
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayMainInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivitySettingsBinding
import com.cyrovia.mp3cutter.mp3merger.dialogs.RateUsDialog
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.utils.Constants
import com.cyrovia.mp3cutter.mp3merger.utils.disableMulticlick

class SettingsActivity : AppCompatActivity() {

    /**
     * Inflated lazily on first access; setContentView in onCreate is that first use, so every
     * later binding access refers to the same view tree.
     */
    private val binding by lazy { ActivitySettingsBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        hideSystemUI(this)
        binding.toolbar.toolbarTv.text = getString(R.string.Setting)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        binding.toolbar.imgSearch.visibility = View.GONE
        binding.toolbar.imgSort.visibility = View.GONE
        // The version name is read from the package manager for this app's own package.
        binding.appVersion.text = getAppVersionName().toString()


        // All three conditions must hold: a remote value of 1, a connection and no purchase give
        // showNative(); a remote value of 0, or being offline, collapses the ad container instead.
        if (RemoteConfigClient.getRemoteAdSettings().nativeSettings.value == 1
            && isNetworkConnected(this)
            && !isPurchased(this)) {

            showNative()
        } else {
            // GONE rather than INVISIBLE, so the empty ad area takes no space in the layout.
            binding.adLayoutNative.root.visibility = View.GONE
        }


        binding.languageBtn.setOnClickListener {
            // Each click listener calls disableMulticlick on the tapped view before running its
            // action.
            it.disableMulticlick()
            // The flag is cleared and LanguageScreen started only inside the callback passed to
            // displayMainInterstitialAd, so both happen after the ad step hands control back.
            displayMainInterstitialAd(this@SettingsActivity) {
                Constants.firstTimeLanguageLaunch =false
                startActivity(Intent(this, LanguageScreen::class.java))
            }
        }

        // Set click listener for Send Feedback button
        binding.feedbackBtn.setOnClickListener{
            it.disableMulticlick()
            // The activity itself is passed as the Context for the intent and any toast.
            this@SettingsActivity.sendFeedback(this) }

        // Set click listener for Share Us button
        binding.shareBtn.setOnClickListener {
            it.disableMulticlick()
            this@SettingsActivity.shareUs(this)
        }

        // Set click listener for Rate Us button
        binding.rateusBtn.setOnClickListener {
            it.disableMulticlick()

            RateUsDialog(this).createRateUsDialog(false)
        }

        // Set click listener for Privacy Policy button
        binding.privacyPolicyBtn.setOnClickListener {
            it.disableMulticlick()
            this@SettingsActivity.openPrivacyPolicy(this)
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including coming back from the language screen,
        // a chooser or the browser.
        InterstitialMain.getInstance().showAdAfterOnResume(this)
    }

    // Get app version from version name
    fun getAppVersionName(): String {
        val packageManager = this.packageManager
        val packageName = this.packageName
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManager.getPackageInfo(
                packageName,
                0
            ).versionName!!
        } else {
            packageManager.getPackageInfo(
                packageName,
                0
            ).versionName!!
        }
    }

    // Function to share the app
    fun shareUs(context: Context) {
        // Get the package name of the app
        val packageName = context.packageName
        // The link is built from this app's own package name, so it matches whatever package the
        // build is installed as.
        val playStoreLink =
            "Check out this amazing app: https://play.google.com/store/apps/details?id=$packageName"
        // Create a sharing intent
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain" // MIME type for text
            putExtra(Intent.EXTRA_TEXT, playStoreLink) // Add the Play Store link as text
        }

        // Start the sharing activity
        context.startActivity(Intent.createChooser(shareIntent, "Share via"))
    }

    // Function to open an email app with a pre-filled email
    fun sendFeedback(context: Context) {
        // ACTION_SENDTO with a bare mailto URI limits the handlers to email apps; recipient,
        // subject and body are passed as extras.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:") // Only email apps should handle this
            putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf("support@mail.example")
            ) // Recipient email address
            putExtra(Intent.EXTRA_SUBJECT, "Feedback for Video to mp3") // Email subject
            putExtra(Intent.EXTRA_TEXT, "Write your feedback here...") // Pre-filled body text
        }

        // If no app can take the intent, ActivityNotFoundException is caught and a toast is shown
        // instead of the app crashing; shareUs has no such guard.
        try {
            // Start the activity to open the email client
            context.startActivity(Intent.createChooser(intent, "Send Feedback via"))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No email client found.", Toast.LENGTH_SHORT).show()
        }
    }


    // Function to open the Privacy Policy URL
    fun openPrivacyPolicy(context: Context) {
        // Privacy Policy URL
        val privacyPolicyUrl = "https://privacy.example/privacy-policy.html"

        // Intent to open the Privacy Policy URL in a browser
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))
        // The same catch-and-toast handling applies when no app can view the URL.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                "No browser found to open Privacy Policy.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The home item is the back arrow enabled on the toolbar in onCreate; it finishes the
     * activity, and every item, home included, then gets false as the result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return false
    }

    /**
     * The container is made visible before loading, so the shimmer placeholder can show while the
     * ad loads into nativeAdFrame using the small native layout and the settings-screen ad string.
     * The completion callback is empty.
     */
    private fun showNative() {
        binding.adLayoutNative.root.visibility = View.VISIBLE
        NativeAdsManager.loadAndShowNativeAd(
            this,
            binding.adLayoutNative.shimmerContainerSmall,
            resources.getString(R.string.native_setting_screen),
            R.layout.native_small,
            binding.adLayoutNative.nativeAdFrame
        ) {
        }
    }
}
