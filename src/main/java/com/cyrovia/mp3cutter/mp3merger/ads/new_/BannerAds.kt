/*
 * Loads one banner ad into a FrameLayout and shows a shimmer placeholder while the request runs.
 * On failure the placeholder and frame are hidden, and on success the frame's contents are
 * replaced by the ad view. getAdSize supplies an anchored adaptive size for the full screen width.
 */
package com.cyrovia.mp3cutter.mp3merger.ads.new_

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAds(private val context: Context) {

    fun getAdSize(context: Context): AdSize {

        val displayMetrics = context.resources.displayMetrics
        val adWidthPixels = displayMetrics.widthPixels
        val density = displayMetrics.density
        // Converts the screen width from pixels to dp, truncating: 1080 px at density 2.625 gives
        // 411 dp.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    @SuppressLint("MissingPermission")
    fun loadBanner(
        id: String,
        frameView: FrameLayout,
        bannerAdSize: AdSize = AdSize.BANNER,
        shimmerFrameLayout: ShimmerFrameLayout
    ) {
        val adView = AdView(context)
        frameView.beVisible()
        shimmerFrameLayout.beVisible()
        shimmerFrameLayout.startShimmer()
        adView.adUnitId = id
        adView.setAdSize(bannerAdSize)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                // No ad will come, so the placeholder stops and hides.
                shimmerFrameLayout.stopShimmer()
                shimmerFrameLayout.visibility = View.GONE
                frameView.visibility = View.GONE
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // Clears whatever the frame held before, so only the loaded ad remains in it.
                frameView.removeAllViews()
                frameView.addView(adView)
            }
        }
    }
}
