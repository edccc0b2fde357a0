package com.cyrovia.mp3cutter.mp3merger.remote_config

/**
 * Every property has a default, so RemoteConfigModel() builds with no arguments, and any entry
 * left out gets its own RemoteAdDetails(). interstitialAdCounter is the only var, so it alone can
 * be reassigned after construction. Changing any other entry needs copy().
 */
data class RemoteConfigModel(
    val AppOpen: RemoteAdDetails = RemoteAdDetails(),
    val AppOpenNew: RemoteAdDetails = RemoteAdDetails(),
    val SplashInterstitial: RemoteAdDetails = RemoteAdDetails(),
    val SplashNative: RemoteAdDetails = RemoteAdDetails(),
    val MainInterstitial: RemoteAdDetails = RemoteAdDetails(),
    val show_inter_after_premium : RemoteAdDetails = RemoteAdDetails(),
    val native_language_screen: RemoteAdDetails = RemoteAdDetails(),
    val native_onboarding_screen: RemoteAdDetails = RemoteAdDetails(),
    val native_fullScreen_onboarding: RemoteAdDetails = RemoteAdDetails(),
    val HomeNative: RemoteAdDetails = RemoteAdDetails(),
    val VideoToAudioNative: RemoteAdDetails = RemoteAdDetails(),
    val AudioCutterNative: RemoteAdDetails = RemoteAdDetails(),
    val AudioMergerNative: RemoteAdDetails = RemoteAdDetails(),
    val Banner: RemoteAdDetails = RemoteAdDetails(),
    val NativeSettings: RemoteAdDetails = RemoteAdDetails(),
    val NativeVoiceRecorder: RemoteAdDetails = RemoteAdDetails(),
    val NativeVideoMerger: RemoteAdDetails = RemoteAdDetails(),
    val NativeVideoConverter: RemoteAdDetails = RemoteAdDetails(),
    val NativeVideoSpeed: RemoteAdDetails = RemoteAdDetails(),
    val NativeAudioSpeed: RemoteAdDetails = RemoteAdDetails(),
    val NativeVideoCompress: RemoteAdDetails = RemoteAdDetails(),
    val NativeVoiceChanger: RemoteAdDetails = RemoteAdDetails(),
    var interstitialAdCounter: RemoteAdDetails = RemoteAdDetails()
)
