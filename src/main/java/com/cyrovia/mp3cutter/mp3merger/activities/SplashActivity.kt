/*
 * Runs the launch screen: it asks the User Messaging Platform for ad consent, then initialises
 * Mobile Ads and applies remote-config switches that decide which ads are preloaded, while the
 * Start button routes the user onward after a splash interstitial. onCreate wires the button,
 * starts the consent request and begins observing subscription details, in that order. Ad setup
 * happens only inside the consent callbacks, so no ad loads or visibility changes from remote
 * config occur before consent resolves. Screen state is just the progress bar, the Start button
 * and the native-ad container, toggled from several callbacks.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.realpacific.clickshrinkeffect.ClickShrinkUtils
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.OpenApp
import com.cyrovia.mp3cutter.mp3merger.ads.new_.ShowAdAfterPremium
import com.cyrovia.mp3cutter.mp3merger.ads.new_.SplashInterstitialAds
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.ads.new_.setNativeAdSplashShown
import com.cyrovia.mp3cutter.mp3merger.analytics.Analytics
import com.cyrovia.mp3cutter.mp3merger.constants.GlobalClass
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivitySplashBinding
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.subscription.SharedPreferenceData
import com.cyrovia.mp3cutter.mp3merger.subscription.ViewModelPremium
import com.cyrovia.mp3cutter.mp3merger.utils.Constants
import com.cyrovia.mp3cutter.mp3merger.utils.SharedPrefUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean

class SplashActivity : BaseActivity() {
    private val TAG =  SplashActivity::class.java.name
    private lateinit var consentInformation: ConsentInformation
    /**
     * Guards MobileAds.initialize so it runs at most once per activity instance, even if the
     * consent callback fires again.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivitySplashBinding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }
    /**
     * Supplied by Koin's viewModel delegate, scoped to this activity.
     */
    private val billingViewModel: ViewModelPremium by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        this.hideSystemUI()
        ClickShrinkUtils.applyClickShrink(binding.btnStart)
        Analytics(this@SplashActivity).sendEventAnalytics("Screen", "SplashActivity")
        initViews()
        getContsentForm()
        initPremium()
    }

    override fun onResume() {
        super.onResume()
        // The lambda swaps the progress bar for the Start button whenever setNativeAdSplashShown
        // chooses to invoke it.
        setNativeAdSplashShown {

            binding.progressBar.visibility = View.GONE
            binding.btnStart.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen always reveals Start, so on return the user is not left waiting on
        // the progress bar.
        binding.progressBar.visibility = View.GONE
        binding.btnStart.visibility = View.VISIBLE
    }


    private fun initViews() {
        binding.btnStart.setOnClickListener {
            // Both branches show the splash interstitial first and navigate only in its completion
            // lambda; finish() then removes this screen from the back stack.
            if (SharedPrefUtils.getIsFirstTime()) {
                SplashInterstitialAds.getInstance().showSplashInterstitialAd(this@SplashActivity) {
                    Constants.firstTimeLanguageLaunch = true
                    startActivity(Intent(this@SplashActivity, LanguageScreen::class.java))
                    finish()

                }
            } else {
                SplashInterstitialAds.getInstance().showSplashInterstitialAd(this) {
                    Constants.firstTimeLanguageLaunch = false

                    // Returning users who have purchased go straight to MainActivity; others get
                    // the subscription screen with the from-splash flag set beforehand.
                    if (isPurchased(this)) {
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    } else {
                        SharedPrefUtils.setIsFromSplash(true)
                        startActivity(Intent(this, SubsciptionScreen::class.java))
                        finish()
                    }
                }


            }
        }
    }

    private fun initAdsRemoteConfig() {
        // Each switch in info is treated as enabled only when its value equals 1, and every ad
        // step is additionally skipped when offline or purchased.
        RemoteConfigClient.getRemoteConfigSettings(this@SplashActivity) { info ->
            Constants.remoteInterstitialCounter = info.interstitialAdCounter.remoteAdCounter

            if (info.appOpenNew.value==1) {
                if (isNetworkConnected(this) && !isPurchased(this)) {
                    // Casts applicationContext to GlobalClass, so this requires the manifest
                    // application class to be GlobalClass or a subclass.
                    GlobalClass.openApp = OpenApp(this.applicationContext as GlobalClass)

                }
            }

            if (info.splashNative.value==1) {
                if (isNetworkConnected(this) && !isPurchased(this)) {
                    binding.adLayoutNative.root.visibility = View.VISIBLE

                    // The completion lambda is empty, so Start becomes visible only through the
                    // onResume or onPause paths.
                    NativeAdsManager.loadAndShowNativeAd(
                        this,
                        binding.adLayoutNative.shimmerContainerSmall,
                        resources.getString(R.string.admob_native_ad_id_splash),
                        R.layout.native_small,
                        binding.adLayoutNative.nativeAdFrame
                    ) {

                    }
                }
                else {
                    // With no network or a purchase, the native slot is hidden and Start is shown
                    // at once instead of waiting for an ad.
                    binding.adLayoutNative.root.visibility = View.GONE
                    binding.btnStart.visibility = View.VISIBLE

                    binding.progressBar.visibility = View.GONE
                }
            }else{
                // Same fallback when the splash native switch is off, e.g. value 0.
                binding.adLayoutNative.root.visibility = View.GONE
                binding.btnStart.visibility = View.VISIBLE

                binding.progressBar.visibility = View.GONE
            }

            if (info.splashInterstitial.value==1) {
                if (isNetworkConnected(this) && !isPurchased(this)) {
                    // Only preloads here; showSplashInterstitialAd in the Start handler displays
                    // it.
                    SplashInterstitialAds.getInstance().loadSplashInterstitialAd(this)
                }
            }

            if (info.show_inter_after_premium.value==1) {
                if (isNetworkConnected(this) && !isPurchased(this)) {
                    OpenApp.isInterAdAfterPremium = true

                    // The first argument is always true at this point, since it repeats the
                    // enclosing check; the restricted list names screens excluded from this
                    // behaviour.
                    ShowAdAfterPremium.getInstance().enableActivityAfterBackground(
                        info.show_inter_after_premium.value==1,
                        SubsciptionScreen::class.java,
                        allRestrictedClass()
                    )

                }

            }
        }
    }


    private fun getContsentForm() {
        val debugSettings = ConsentDebugSettings.Builder(this)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
        debugSettings.addTestDeviceHashedId(getMD5HashedDeviceId(this)).build()
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // On success the form is shown only if required, then ads start when consent allows; on
        // failure remote config is still applied but MobileAds.initialize is not called here.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                // The consent information state was updated.
                // You are now ready to check if a form is available.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this
                ) { formError ->
                    Log.w(
                        TAG,
                        String.format("%s: %s", formError?.errorCode, formError?.message)
                    )
                    Log.d("consentForm", "getContsentForm: ")
                    // If ads cannot be requested, neither the SDK nor remote config is
                    // initialised, so Start appears only through onResume or onPause.
                    if (this.consentInformation!!.canRequestAds()) {
                        Log.d("consentForm", "getContsentForm: if condition call ")
                        initializeMobileAdsSdk()
                        initAdsRemoteConfig()
                    } else {
                        Log.d("consentForm", "getContsentForm: else condition call ")

                    }


                }
            },
            { requestConsentError ->
                // Consent gathering failed.
                initAdsRemoteConfig()
                Log.d(
                    "consentForm",
                    "getContsentForm: else condition call ${requestConsentError.errorCode} And ${requestConsentError.message} "
                )
                Log.w("TAG", String.format("%s: %s", requestConsentError.errorCode, requestConsentError.message))
            })
    }

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value: the first call sees false and proceeds, every
        // later call sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        MobileAds.initialize(this)
    }

    /**
     * Hex-encodes the MD5 digest of ANDROID_ID, two characters per byte, giving 32 uppercase
     * characters, e.g. byte 0x0a becomes "0A"; returns an empty string when ANDROID_ID is null.
     */
    private fun getMD5HashedDeviceId(activity: Activity): String {

        val androidId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)

        return if (androidId != null){
            return MessageDigest
                .getInstance("MD5")
                .digest(androidId.toByteArray())
                .joinToString("") { "%02x".format(it) }
                .uppercase()
        }else{
            ""
        }
    }

    private fun initPremium() {

        // Observation is tied to this activity's lifecycle, so updates stop once it is destroyed.
        billingViewModel.subSkuDetailsModelListLiveData.observe(this@SplashActivity) {
            Log.d("billingviews", "$it ")

            // Stores true through SharedPreferenceData when the listed SKU reports canPurchase
            // false; no branch ever writes false.
            it.forEachIndexed { _, model ->
                if (model.sku.equals(
                        "sku_weekly_sub_mp3converter"
                    ) && !model.canPurchase
                ) {
                    SharedPreferenceData.putBoolean(this@SplashActivity,true)
                }
            }
        }


    }

    /**
     * Builds a new list of four activity classes on each call, passed to ShowAdAfterPremium as its
     * restricted screens.
     */
    private fun allRestrictedClass(): ArrayList<Class<out Activity>> {
        val list = ArrayList<Class<out Activity>>()
        list.add(SplashActivity::class.java)
        list.add(SubsciptionScreen::class.java)
        list.add(OnBoarding::class.java)
        list.add(LanguageScreen::class.java)
        return list
    }
}
