/*
 * Requests one native ad for the given unit id and reports the result through one of two
 * callbacks. Display and the ad's lifetime are left to the caller. The object keeps no state, so
 * each call is a separate request.
 */
package com.cyrovia.mp3cutter.mp3merger.ads.new_

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

object NativeAdLoader {

    /** Loads one native ad and hands it to onLoaded; a failed load calls onFailed. */
    fun loadNativeAd(
        context: Context,
        adUnitId: String,
        onLoaded: (NativeAd) -> Unit,
        onFailed: () -> Unit
    ) {
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd -> onLoaded(nativeAd) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // The error message is only logged, because onFailed takes no arguments.
                    showLog("NativeAdLoader", "onAdFailedToLoad: ${error.message}")
                    onFailed()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
