package com.cyrovia.mp3cutter.mp3merger.ads.new_

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.cyrovia.mp3cutter.mp3merger.R

/**
 * The main interstitial, one per process. MainActivity loads it; the display*InterstitialAd
 * helpers show it. With no ad loaded, the action runs at once.
 */
class InterstitialMain {

    private var mInterstitialAd: InterstitialAd? = null
    private var isLoading = false

    /** True from a load until that ad closes. */
    val isAdLoaded get() = mInterstitialAd != null

    /** The action of a show that fell while the screen was paused; shown on its next resume. */
    private var pendingAction: (() -> Unit)? = null

    fun loadInterstitialAd(context: Context) {
        if (mInterstitialAd != null || isLoading) return
        isLoading = true
        InterstitialAd.load(
            context,
            context.getString(R.string.interstitial_id),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    isLoading = false
                    mInterstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoading = false
                    showLog(TAG, "onAdFailedToLoad: ${error.message}")
                }
            }
        )
    }

    /**
     * Shows the loaded ad behind a short loading dialog and runs onAction when it closes. With no
     * ad loaded, onAction runs at once and a new load starts.
     */
    fun showInterstitialAdNew(activity: Activity, onAction: () -> Unit) {
        val ad = mInterstitialAd
        if (ad == null) {
            onAction()
            loadInterstitialAd(activity)
            return
        }
        isInterstitialShown = true
        showLoadingAdmobAdDialog(activity)
        afterDelay(1000) {
            dismissLoadingAdmobAdDialog()
            if ((activity as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == false) {
                pendingAction = onAction
                return@afterDelay
            }
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    onAdClosed(activity, onAction)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    onAdClosed(activity, onAction)
                }
            }
            ad.show(activity)
        }
    }

    private fun onAdClosed(activity: Activity, onAction: () -> Unit) {
        mInterstitialAd = null
        isInterstitialShown = false
        onAction()
        interAdDismissListener?.invoke()
        interAdDismissListener = null
        loadInterstitialAd(activity)
    }

    /** Called from each screen's onResume: shows an ad that was held back while it was paused. */
    fun showAdAfterOnResume(activity: Activity) {
        val action = pendingAction ?: return
        pendingAction = null
        showInterstitialAdNew(activity, action)
    }

    companion object {
        private const val TAG = "InterstitialMain"

        @Volatile
        private var instance: InterstitialMain? = null

        fun getInstance(): InterstitialMain {
            return instance ?: synchronized(this) {
                instance ?: InterstitialMain().also { instance = it }
            }
        }

        /** True from the moment an ad is to be shown until it closes; OpenApp reads it. */
        var isInterstitialShown = false
            private set

        private var interAdDismissListener: (() -> Unit)? = null

        /** Runs once, after the interstitial now on screen closes. */
        fun setInterAdDismissListener(listener: () -> Unit) {
            interAdDismissListener = listener
        }
    }
}
