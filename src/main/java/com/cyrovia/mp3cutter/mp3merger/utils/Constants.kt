/*
 * Process-wide mutable state shared through a singleton: language selection, ad visibility and
 * counters, and the media read permissions to request. Nothing here is persisted, so values return
 * to these defaults when the process restarts.
 */
package com.cyrovia.mp3cutter.mp3merger.utils

import android.Manifest
import android.os.Build

object Constants {
    var language: String? = null
    var isLanguageClicked = false
    var isFullNativeAdVisible: Boolean = false
    var prevSelected: String = "en"
    var new: String = "en"
    @JvmStatic
    val mediaPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO
        )
    } else arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    var nativeAdColor: String="#2d9ea6"
    var interstitialAdCounter = 1
    var interstitialHighAdCounter = 1
    var interstitialLowVideoAdCounter = 1
    var interstitialLowAudioAdCounter = 1
    var remoteInterstitialCounter = 3
    var firstTimeLanguageLaunch = true


}
