/*
 * Lets the user pick the app language from a list, saves the chosen code, and then moves on to
 * onboarding or the main screen. The chosen code is held in Constants.new. onCreate seeds it from
 * the preference that BaseActivity.onCreate opened, and the button handler set in onStart writes
 * it back under the same "languagePosition" key. On first launch the next step is OnBoarding.
 * Otherwise an interstitial is shown and MainActivity starts from its callback. A native ad is
 * requested only when remote config enables it, the device is online and no purchase is recorded.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.cyrovia.mp3cutter.mp3merger.LanguageModel
import com.cyrovia.mp3cutter.mp3merger.NextBtn
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.adapterClasses.LanguageAdapter
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayMainInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.ads.new_.InterstitialMain
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityLanguageScreenBinding
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.utils.Constants
import com.cyrovia.mp3cutter.mp3merger.utils.SharedPrefUtils

/**
 * Top-level flag that is set when the next button is pressed on a first launch. It belongs to the
 * process, not to one activity instance.
 */
var btnClicked=false
class LanguageScreen : BaseActivity(), NextBtn {
    var binding: ActivityLanguageScreenBinding? = null
    override fun onResume() {
        super.onResume()

        InterstitialMain.getInstance().showAdAfterOnResume(this);
    }

    override fun onStart() {
        super.onStart()

        // The editor is taken once per onStart. If BaseActivity has not opened the preferences,
        // the editor is null and the choice is not saved, but navigation still happens.
        val editor = sharedPreferencesForLanguagePosition?.edit()
        binding?.nextBtn?.setOnClickListener {
            // Example: picking French leaves Constants.new as "fr". It is copied to prevSelected
            // and stored under "languagePosition", and the next activity's BaseActivity.onCreate
            // reads it and sets Locale("fr"). apply() writes to disk later, but the in-memory
            // preferences hold the new value at once.
            Constants.prevSelected = Constants.new
            editor?.putString("languagePosition", Constants.prevSelected)
            editor?.apply()
            if (SharedPrefUtils.getIsFirstTime()){
                Log.e("AdTAG", "onResume: true 2")
                btnClicked=true
                if (btnClicked) {
                    Log.e("AdTAG", "onResume: true 1")
                }
                if (SharedPrefUtils.getIsFirstTime()) {
                    // On first launch the user goes to OnBoarding, and this screen is finished so
                    // Back does not return to it.
                    startActivity(Intent(this, OnBoarding::class.java))
                    finish()
                } else {
                    displayMainInterstitialAd(this@LanguageScreen) {
                        Constants.firstTimeLanguageLaunch = false
                        // The flag is cleared before MainActivity is started.
                        isNativeMainLoadedFolder = false
                        startActivity(Intent(this@LanguageScreen, MainActivity::class.java))
                    }
                }
            } else if (SharedPrefUtils.getIsFirstTime()) {
                startActivity(Intent(this, OnBoarding::class.java))
            } else {
                // MainActivity starts only from the interstitial callback, and this screen and the
                // ones below it, shown in the old language, are closed.
                displayMainInterstitialAd(this@LanguageScreen) {
                    Constants.firstTimeLanguageLaunch = false
                    isNativeMainLoadedFolder = false
                    startActivity(Intent(this@LanguageScreen, MainActivity::class.java))
                    finishAffinity()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityLanguageScreenBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        hideSystemUI(this)

            // Seeds the selection with the stored code, or "en" when none is stored, so pressing
            // next without choosing keeps the current language.
            sharedPreferencesForLanguagePosition?.getString("languagePosition", "en")?.let { Constants.new = it }


        val languageData = listOfLanguages()
        recyclerView = binding!!.languagesRV
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = LanguageAdapter(languageData, this)

        // Returning users can continue at once. On first launch the button keeps its layout
        // visibility until nextBtnVisibility is called.
        if (!SharedPrefUtils.getIsFirstTime()) {

            binding?.nextBtn?.visibility = View.VISIBLE
        }
        // The ad is requested only when the remote setting equals 1 and, inside that, when there
        // is a connection and no purchase. Every other case hides the ad container.
        if (RemoteConfigClient.remoteAdSettings.native_language_screen.value == 1) {

            if (isNetworkConnected(this) && !isPurchased(this)) {
                showNative()
            } else {
                // No network or ads purchased: hide the ad container
                binding?.adLayoutNative?.root?.visibility = View.GONE
            }
        } else {
            binding?.adLayoutNative?.root?.visibility = View.GONE
        }


    }

    override fun nextBtnVisibility() {
        binding?.nextBtn?.visibility = View.VISIBLE
    }

    private var recyclerView : RecyclerView? = null
    var shimmerFrameLayout: ShimmerFrameLayout? = null

    /**
     * Each entry pairs a flag image, a display name and the language code that BaseActivity later
     * passes to Locale. All entries start unselected.
     */
    fun  listOfLanguages () : ArrayList<LanguageModel> {
        var list = ArrayList<LanguageModel>()
        list.add(LanguageModel(R.drawable.uk_flag,"English","en",false))
        list.add(LanguageModel(R.drawable.hindi_flag,"Hindi","hi",false))
        list.add(LanguageModel(R.drawable.france_flag,"French","fr",false))
        list.add(LanguageModel(R.drawable.spain_flag,"Spanish","es",false))
        list.add(LanguageModel(R.drawable.japan_flag,"Japnese","ja",false))
        list.add(LanguageModel(R.drawable.germany_flag,"German","de",false))
        list.add(LanguageModel(R.drawable.korea_flag,"Korean","ko",false))


        return list
    }
    /**
     * The container is made visible before the load starts. The empty trailing lambda means
     * nothing extra happens once loading finishes.
     */
    private fun showNative() {
        binding?.adLayoutNative?.root?.visibility = View.VISIBLE

        binding?.let { currentBinding ->
            NativeAdsManager.loadAndShowNativeAd(
                this,
                currentBinding.adLayoutNative.shimmerContainerSmall,
                resources.getString(R.string.native_language_screen),
                R.layout.native_small,
                currentBinding.adLayoutNative.nativeAdFrame
            ) {
            }
        }

    }
}
