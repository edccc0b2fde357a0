package com.cyrovia.mp3cutter.mp3merger.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.constants.populateNativeAdView

/** Native ad loads for the screens that keep the ad themselves (also called from Java). */
object NativeAds {

    /**
     * Loads a native ad with the unit id in the string resource adId and hands it to nativeAdView.
     * Loaded or not, the shimmer stops and hides; a failed load also calls onFailed.
     */
    @JvmStatic
    fun loadNativeAd(
        shimmerFrameLayout: ShimmerFrameLayout?,
        activity: Activity,
        nativeAdView: (NativeAd) -> Unit,
        onFailed: (() -> Unit)? = null,
        adId: Int
    ) {
        AdLoader.Builder(activity, activity.getString(adId))
            .forNativeAd { nativeAd ->
                hideShimmer(shimmerFrameLayout)
                nativeAdView(nativeAd)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    hideShimmer(shimmerFrameLayout)
                    onFailed?.invoke()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** The same load, shown in frame on the medium native layout. */
    @JvmStatic
    fun loadNativeAdMedium(
        shimmerFrameLayout: ShimmerFrameLayout?,
        activity: Activity,
        nativeAdView: (NativeAd) -> Unit,
        frame: FrameLayout,
        adId: Int
    ) {
        loadNativeAd(shimmerFrameLayout, activity, { nativeAd ->
            val adView = activity.layoutInflater.inflate(R.layout.layout_native_ad_medium, null) as NativeAdView
            populateNativeAdView(nativeAd, adView)
            frame.removeAllViews()
            frame.addView(adView)
            nativeAdView(nativeAd)
        }, { frame.visibility = View.GONE }, adId)
    }

    private fun hideShimmer(shimmerFrameLayout: ShimmerFrameLayout?) {
        shimmerFrameLayout?.stopShimmer()
        shimmerFrameLayout?.visibility = View.GONE
    }
}
