/*
 * Holds the splash screen's backup interstitial in a process-wide singleton, loaded only from the
 * bundled ad unit resource. A load stores the ad and reports the result through the callbacks. A
 * show displays the stored ad and clears it once it is dismissed or fails, or calls onDismiss at
 * once when nothing is loaded. SplashHighInterstitialAd calls this show when its own ad is
 * missing, so this class also ends the splash flow when neither ad is ready.
 */
package com.cyrovia.mp3cutter.mp3merger.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.cyrovia.mp3cutter.mp3merger.R

class SplashSImpleInterstitialAd {

    companion object {
        @Volatile private var instance: SplashSImpleInterstitialAd? = null

        /**
         * Double-checked locking: the volatile field is read without the lock, and the check is
         * repeated inside synchronized so only one instance is ever created.
         */
        fun getInstance(): SplashSImpleInterstitialAd {
            return instance ?: synchronized(this) {
                instance ?: SplashSImpleInterstitialAd().also { instance = it }
            }
        }

        const val TAG = "SplashInterstitial"
    }

    /**
     * Set by a successful load and emptied after a show ends or fails; a failed load does not
     * clear an older ad.
     */
    var mInterstitialAd: InterstitialAd? = null
        private set

    fun loadInterstitialAd(context: Context, onFailedToLoad: () -> Unit, onAdLoaded: (InterstitialAd) -> Unit) {
        // No remote setting is consulted here, unlike the high-priority class.
        val adId = context.resources.getString(R.string.interstitial_id)
        Log.e(TAG, "loadInterstitialAd: simple  id ${adId}", )
        InterstitialAd.load(
            context,
            adId,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e(TAG, "-> ${error.message}, error code -> ${error.responseInfo}")
                    onFailedToLoad()
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    mInterstitialAd = ad
                    onAdLoaded(ad)
                    Log.e(TAG, "Interstitial AdLoaded____")
                }
            }
        )
    }

    fun showInterstitialAd(activity: Activity, onDismiss: () -> Unit) {
        if (mInterstitialAd != null) {
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                // Clearing before onDismiss means a show called from onDismiss falls through to
                // the else branch instead of reusing the ad just shown.
                override fun onAdDismissedFullScreenContent() {
                    mInterstitialAd = null
                    onDismiss()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // An ad that cannot show empties the slot too, and the caller continues.
                    mInterstitialAd = null
                    onDismiss()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                }
            }
            mInterstitialAd?.show(activity)
        } else {
            // Nothing is loaded, so the caller continues without an ad and no load is started.
            onDismiss()
        }
    }
}
