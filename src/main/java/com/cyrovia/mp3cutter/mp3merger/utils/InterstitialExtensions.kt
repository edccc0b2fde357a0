package com.cyrovia.mp3cutter.mp3merger.utils

import android.app.Activity
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayLowVideoInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayMainInterstitialAd

/** The downloaded-files screen's interstitial, paced with the main one; nothing waits on it. */
fun showDownloadedFilesInterstitial(activity: Activity) = displayMainInterstitialAd(activity) {}

/** The interstitial after a video is handed on for conversion, paced with the video ones. */
fun showInterstitial(activity: Activity) = displayLowVideoInterstitialAd(activity) {}
