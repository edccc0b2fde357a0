/*
 * Keeps one preloaded interstitial in a shared companion slot that any caller can load into and
 * show from. A load fills the slot on success and empties it on failure. A show attaches a
 * full-screen callback and displays the ad, and on dismissal it starts the next load, so after a
 * successful show the slot refills without the caller asking. If nothing has loaded yet, a show
 * just runs the callback at once.
 */
package com.cyrovia.mp3cutter.mp3merger.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.cyrovia.mp3cutter.mp3merger.R

class PreloadInterstitialAd
{
        companion object
        {
        // Single slot shared by every caller; null means nothing is ready, whether never loaded,
        // failed to load or already shown.
        var mInterstitial: InterstitialAd? = null

            public fun loadInterStitialAd(context: Context) {
                // The result arrives later through the callback, so a show called right after this
                // still finds the slot empty.
                InterstitialAd.load(
                    context,
                    context.resources.getString(R.string.preload_interstitial_id),
                    AdRequest.Builder().build(),
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            Log.d("preloadedadall", "onAdLoaded: ")
                            mInterstitial = interstitialAd
                        }

                        override fun onAdFailedToLoad(p0: LoadAdError) {
                            mInterstitial = null

                        }


                    }
                )

            }


            // onDismissed runs on dismissal, on a failed show, or at once when no ad is ready, so
            // callers can put their next step there.
            public fun showPreloadedInterstitial(activity: Activity, onDismissed: (() -> Unit)? = null) {
                if (mInterstitial != null) {


                    // Attached before show so this display reports back through the callbacks
                    // below.
                    mInterstitial?.fullScreenContentCallback =
                        object : com.google.android.gms.ads.FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()

                                // Cleared before onDismissed and the reload so the ad that was just
                                // shown is never shown again. The activity serves as the context
                                // for the next load.
                                mInterstitial = null
                                onDismissed?.invoke()
                                loadInterStitialAd(activity)
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                // A failed show clears the slot, before onDismissed, without
                                // starting a new load.
                                mInterstitial = null
                                onDismissed?.invoke()


                            }

                        }
                    mInterstitial?.show(activity)
                } else {
                    // No ad is ready, so the caller proceeds at once, and no load is started on
                    // this path.
                    onDismissed?.invoke()
                }
            }




        }
}
