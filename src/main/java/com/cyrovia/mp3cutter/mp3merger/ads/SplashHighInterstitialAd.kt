/*
 * Holds the splash screen's first-choice interstitial in a process-wide singleton. Its ad unit
 * comes from remote settings, falling back to the bundled interstitial resource, and load results
 * reach the caller through the two callbacks. Showing uses the stored ad when one is loaded.
 * Otherwise it hands off to the SplashSImpleInterstitialAd singleton, so a caller that loaded both
 * gets the simple ad as a backup, and one that loaded neither gets onDismiss right away.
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
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient

class SplashHighInterstitialAd {

    companion object {
        @Volatile
        private var instance: SplashHighInterstitialAd? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check inside synchronized stops two threads from each creating one.
         */
        fun getInstance(): SplashHighInterstitialAd {
            return instance ?: synchronized(this) {
                instance ?: SplashHighInterstitialAd().also { instance = it }
            }
        }

        /**
         * Same tag as SplashSImpleInterstitialAd, so logs from both classes appear under one name.
         */
        const val TAG = "SplashInterstitial"
    }

    /**
     * Set only by a successful load and cleared when the shown ad is dismissed or fails to show; a
     * failed load leaves any earlier ad in place.
     */
    var mInterstitialAd: InterstitialAd? = null
        private set


    fun loadInterstitialAd(context: Context,onFailedToLoad:()->Unit, onAdLoaded: (InterstitialAd) -> Unit) {
        // Any non-empty remote value wins; only an empty one falls back to the resource id.
        var adId =
            RemoteConfigClient.getRemoteAdSettings().interstitialHighSplashId.value.ifEmpty {
                context.resources.getString(
                    R.string.interstitial_id
                )
            }


        Log.e(TAG, "loadInterstitialAd: high id $adId")
        InterstitialAd.load(
            context,
            adId,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e(TAG, "-> " + error.message + ", error code -> " + error.responseInfo)
                    onFailedToLoad()
                    Log.e(TAG, "Interstitial :Failed")
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    // Stored before the callback runs, so a caller can show the ad from inside
                    // onAdLoaded.
                    mInterstitialAd = ad
                    onAdLoaded(mInterstitialAd!!)
                    Log.e(TAG, "Interstitial AdLoaded____")
                }
            }
        )
    }

    // Function to show the interstitial ad
    fun showInterstitialAd(activity: Activity, onDismiss: () -> Unit) {
        Log.e(TAG, "showInterstitialAd: ", )
        if (mInterstitialAd != null) {
            Log.e(TAG, "showInterstitialAd: ", )
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    mInterstitialAd = null
                    onDismiss()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // An ad that cannot show is dropped, and the flow goes on as on dismissal.
                    mInterstitialAd = null
                    onDismiss()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()

                }
            }
            mInterstitialAd?.show(activity)
        } else {
            Log.e(TAG, "showInterstitialAd: fail to show high")
            // Fallback: the simple singleton shows its own ad if it has one loaded, otherwise it
            // calls onDismiss directly.
            SplashSImpleInterstitialAd.getInstance().showInterstitialAd(activity,{
                onDismiss()
            })

        }
    }

}
