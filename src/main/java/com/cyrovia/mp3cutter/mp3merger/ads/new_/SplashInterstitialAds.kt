package com.cyrovia.mp3cutter.mp3merger.ads.new_

import android.app.Activity
import com.cyrovia.mp3cutter.mp3merger.ads.SplashHighInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.ads.SplashSImpleInterstitialAd

/**
 * The splash interstitial as SplashActivity calls it: the high-floor ad first, the simple one when
 * that fails to load. Showing falls back the same way (in SplashHighInterstitialAd), and with no
 * ad loaded the action runs at once.
 */
class SplashInterstitialAds {

    companion object {
        @Volatile
        private var instance: SplashInterstitialAds? = null

        fun getInstance(): SplashInterstitialAds {
            return instance ?: synchronized(this) {
                instance ?: SplashInterstitialAds().also { instance = it }
            }
        }
    }

    fun loadSplashInterstitialAd(activity: Activity) {
        SplashHighInterstitialAd.getInstance().loadInterstitialAd(activity, {
            SplashSImpleInterstitialAd.getInstance().loadInterstitialAd(activity, {}, {})
        }, {})
    }

    fun showSplashInterstitialAd(activity: Activity, onDismiss: () -> Unit) {
        SplashHighInterstitialAd.getInstance().showInterstitialAd(activity, onDismiss)
    }
}
