package com.cyrovia.mp3cutter.mp3merger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cyrovia.mp3cutter.mp3merger.constants.populateNativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The full-screen ad page of the on-boarding pager. It shows its shimmer until OnBoarding hands it
 * a loaded native ad through the pager adapter.
 */
class NativeAdFragment : Fragment() {
    private var nativeAd: NativeAd? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_native_ad, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nativeAd?.let { showNativeAd(it) }
    }

    /**
     * Kept for when the view is made later, if the ad arrives before the page is shown.
     */
    fun showNativeAd(ad: NativeAd) {
        nativeAd = ad
        val root = view ?: return
        val adView = layoutInflater.inflate(R.layout.medium_large_native_ad_layout, null) as NativeAdView
        populateNativeAdView(ad, adView)
        val frame = root.findViewById<FrameLayout>(R.id.ad_native_fullscreen)
        frame.removeAllViews()
        frame.addView(adView)
        root.findViewById<View>(R.id.fullScreenNativeAdShimmer).visibility = View.GONE
    }
}
