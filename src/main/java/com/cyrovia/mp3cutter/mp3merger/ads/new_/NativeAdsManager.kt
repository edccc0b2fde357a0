/*
 * Loads a native ad and shows it on screen. The shimmer runs during the request. A loaded ad is
 * inflated from the given layout, filled by populateNativeAdView and put into the frame. The
 * object keeps no state. NativeAdSplashShown is an outside hook that is invoked after both a
 * loaded ad and a failed load.
 */
package com.cyrovia.mp3cutter.mp3merger.ads.new_

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView
import com.cyrovia.mp3cutter.mp3merger.constants.populateNativeAdView

object NativeAdsManager {

    /**
     * Shows the shimmer while the native ad loads, then puts the ad, inflated from layoutResId,
     * into nativeAdFrame. Loaded or not, the shimmer hides and the splash's native-shown hook runs;
     * onAdLoaded runs only for a loaded ad.
     */
    fun loadAndShowNativeAd(
        activity: Activity,
        shimmerContainer: ShimmerFrameLayout,
        adUnitId: String,
        layoutResId: Int,
        nativeAdFrame: FrameLayout,
        onAdLoaded: () -> Unit
    ) {
        shimmerContainer.visibility = View.VISIBLE
        shimmerContainer.startShimmer()
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { nativeAd ->
                if (activity.isDestroyed) {
                    nativeAd.destroy()
                    return@forNativeAd
                }
                val adView = activity.layoutInflater.inflate(layoutResId, null) as NativeAdView
                populateNativeAdView(nativeAd, adView)
                // Clearing the frame first means repeated calls on the same frame leave only the
                // newest ad view.
                nativeAdFrame.removeAllViews()
                nativeAdFrame.addView(adView)
                hideShimmer(shimmerContainer)
                onAdLoaded()
                NativeAdSplashShown?.invoke()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    showLog("NativeAdsManager", "onAdFailedToLoad: ${error.message}")
                    // A failed load skips onAdLoaded and leaves the frame as it was.
                    hideShimmer(shimmerContainer)
                    NativeAdSplashShown?.invoke()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun hideShimmer(shimmerContainer: ShimmerFrameLayout) {
        shimmerContainer.stopShimmer()
        shimmerContainer.visibility = View.GONE
    }
}
