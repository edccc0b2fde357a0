/*
 * Manages one AdMob app-open ad for the whole application. Construction registers for activity
 * callbacks to track the current activity, observes the process lifecycle and starts the first
 * load. Each process ON_START passes through a set of companion flags and excluded screens, then
 * calls showAdIfAvailable on the main thread 100 ms later. That method either shows the cached ad,
 * with a callback that resets the flags and reloads, or starts a fetch and calls
 * appAdDismissListener. fetchAd allows at most one load in flight through requestGone and stores
 * the result in appOpenAd.
 */
package com.cyrovia.mp3cutter.mp3merger.ads.new_

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.activities.OnBoarding
import com.cyrovia.mp3cutter.mp3merger.activities.SplashActivity
import com.cyrovia.mp3cutter.mp3merger.activities.SubsciptionScreen
import com.cyrovia.mp3cutter.mp3merger.constants.GlobalClass
import com.cyrovia.mp3cutter.mp3merger.utils.Constants

/**
 * Constructing it registers callbacks and an observer on the application, so each extra instance
 * adds another set of them.
 */
class OpenApp(myApplication: GlobalClass) : Application.ActivityLifecycleCallbacks{

    /**
     * Set on create, start and resume, but cleared when any activity is destroyed, so destroying
     * an older activity after a newer one started leaves it null until the next start or resume.
     */
    private var currentActivity: Activity? = null
    private val myApplication: GlobalClass
    private var appOpenLoading: AppOpenLoading? = null
    private lateinit var loadCallback: AppOpenAd.AppOpenAdLoadCallback
    var appOpenAd: AppOpenAd? = null

    init {
        // The companion-level unit id is read by fetchAd at the end of init, so it must be
        // assigned first; each new instance overwrites it.
        AD_UNIT_ID=myApplication.getString(R.string.admob_app_open_id)
        this.myApplication = myApplication
        this.myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        // Any true condition skips the ad for this foreground return, for example
                        // returning to the app while currentActivity is a SplashActivity, or while
                        // canShowAd is false.
                        if (isShowingOpenAppAd|| currentActivity is SplashActivity || currentActivity is SubsciptionScreen || currentActivity is OnBoarding
                            || !shouldShowAppOpen || Constants.firstTimeLanguageLaunch || isSplashActivity || !canShowAd) {
                            return
                        }else{
                            showLog("TAG", "onStateChanged: main ")
                            // The flags are not checked again when the delay ends, only by
                            // showAdIfAvailable's own checks.
                            Handler(Looper.getMainLooper()).postDelayed({
                                showAdIfAvailable()
                            }, 100)
                        }


                    }
                    else -> {}
                }
            }
        })
        // Starts the first load so an ad may already be cached by the first foreground return.
        fetchAd()
    }


    private fun showAdIfAvailable() {
        showLog("TAG", "showAdIfAvailable: $shouldShowAppOpen")
        showLog("TAG", "showAdIfAvailable isAdAvailable: ${isAdAvailable()}")
        showLog("TAG", "showAdIfAvailable isShowingAd: $isShowingAd")
        // Returns before any fetch, so while this flag is set no load is started from here either.
        if (isInterAdAfterPremium){
            return
        }
        // With nothing cached, a load is started and the listener is called unless an app-open ad
        // is on screen, so callers waiting on it still continue.
        if (!isAdAvailable()) {
            fetchAd()
            if (!isShowingOpenAppAd) appAdDismissListener?.invoke()
            return
        }
        // isShowingAd true means an ad may be shown now. It is cleared just before show() and set
        // again on dismiss or on a failed show.
        if (isShowingAd && !isShowingOpenAppAd && !isInterstitialShown) {
            showLog(LOG_TAG, "Will show ad.")
            val fullScreenCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // The AppOpenLoading instance is closed, the spent ad dropped and a reload
                    // started, so the next foreground return can show a fresh ad.
                    if (appOpenLoading != null) appOpenLoading!!.dismiss()
                    appOpenAd = null
                    isShowingAd = true
                    isShowingOpenAppAd = false
                    Constants.interstitialAdCounter = 1
                    fetchAd()
                    appAdDismissListener?.invoke()

                }

                override fun onAdShowedFullScreenContent() {
                    // Setting isShowingOpenAppAd blocks further ON_START attempts until this ad is
                    // dismissed.
                    isShowingAd = false
                    isShowingOpenAppAd = true
                    Constants.interstitialAdCounter = 1
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    showLog("TAG", "onAdFailedToShowFullScreenContent OPEN: " + adError.message)
                    if (appOpenLoading != null) appOpenLoading!!.dismiss()
                    // The failed ad is dropped and isShowingAd set again, so a later foreground
                    // return can load and show another.
                    appOpenAd = null
                    isShowingAd = true
                    appAdDismissListener?.invoke()
                }
            }
            // The callback is attached before show() so the show, dismiss and failure events above
            // reach it.
            if (null != appOpenAd) appOpenAd!!.fullScreenContentCallback = fullScreenCallback
            // With no current activity the ad is not shown; isShowingAd stays true and appOpenAd
            // is kept for a later attempt.
            if (null != currentActivity) {
                if (isShowingAd==true){
                    isShowingAd = false
                    appOpenAd?.show(currentActivity!!)
                }
                showLoading()
            }
        } else {
            // Reached when an open ad or an interstitial is on screen or isShowingAd is false;
            // fetchAd does nothing while an ad is cached.
            fetchAd()
            if (isShowingAd) {
                if (appOpenLoading != null) appOpenLoading!!.dismiss()
            }
            if (!isShowingOpenAppAd){
                appAdDismissListener?.invoke()
            }

        }
    }

    private fun showLoading() {
        // A new AppOpenLoading is created for each show, replacing the reference that the ad
        // callbacks later dismiss.
        if (currentActivity != null && !currentActivity!!.isFinishing) {
            appOpenLoading = AppOpenLoading(currentActivity!!)

            appOpenLoading!!.show()
        }
    }

    fun fetchAd() {
        if (isAdAvailable()) {
            return
        }
        // requestGone is companion-level and cleared in both load callbacks, so a second call
        // while a load runs does nothing.
        if (!requestGone) {
            requestGone = true
            loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    if (appOpenLoading != null) appOpenLoading!!.dismiss()
                    requestGone = false
                    appOpenAd = ad
                    showLog("TAG", "OPen onAdLoaded: ")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (appOpenLoading != null) appOpenLoading!!.dismiss()
                    requestGone = false
                    super.onAdFailedToLoad(loadAdError)
                    showLog("TAG", "onAdFailedToLoad OPEN: " + loadAdError.message)
                }
            }
            AppOpenAd.load(myApplication, AD_UNIT_ID, adRequest, loadCallback)
        }
    }


    /**
     * Each read builds a new default AdRequest.
     */
    private val adRequest: AdRequest
        get() {
            return AdRequest.Builder().build()
        }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
        showLog("activity***", "onActivityCreated $currentActivity")
    }


    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        showLog("activity***", "onActivityStarted $currentActivity")
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d("interstitialTAG***", "onActivityResumed")
        currentActivity = activity
    }


    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    /**
     * Cleared whichever activity is destroyed, not only the one currently stored.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    /**
     * True as soon as a loaded ad is stored; the reference is dropped after dismissal or a failed
     * show.
     */
    private fun isAdAvailable(): Boolean = appOpenAd != null

    /**
     * Companion state is shared across every instance and read by other classes, such as
     * ShowAdAfterPremium reading isInterstitialShown.
     */
    companion object {
        var requestGone=false
        private const val LOG_TAG = "AppOpenManager"
        var isShowingAd = true
        var isShowingOpenAppAd = false
        var shouldShowAppOpen = true
        private lateinit var AD_UNIT_ID: String
        var canShowAd = true
        /** Set by InterstitialMain while its ad is on screen. */
        val isInterstitialShown: Boolean get() = InterstitialMain.isInterstitialShown
        var isSplashActivity = false
        var isInterAdAfterPremium = false

        var appAdDismissListener: (() -> Unit)? = null
    }

}
