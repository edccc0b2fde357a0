package com.cyrovia.mp3cutter.mp3merger.remote_config

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so RemoteConfigModel() builds with no arguments, and any entry
 * left out gets its own RemoteAdDetails(). interstitialAdCounter is the only var, so it alone can
 * be reassigned after construction. Changing any other entry needs copy().
 * The properties are named as the screens read them; @SerializedName keeps the JSON keys.
 */
data class RemoteConfigModel(
    @SerializedName("AppOpen") val appOpen: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("AppOpenNew") val appOpenNew: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("SplashInterstitial") val splashInterstitial: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("SplashNative") val splashNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("MainInterstitial") val mainInterstitial: RemoteAdDetails = RemoteAdDetails(),
    val show_inter_after_premium : RemoteAdDetails = RemoteAdDetails(),
    val native_language_screen: RemoteAdDetails = RemoteAdDetails(),
    val native_onboarding_screen: RemoteAdDetails = RemoteAdDetails(),
    val native_fullScreen_onboarding: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("HomeNative") val homeNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("VideoToAudioNative") val videoToAudioNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("AudioCutterNative") val audioCutterNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("AudioMergerNative") val audioMergerNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("Banner") val banner: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("NativeSettings") val nativeSettings: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("NativeVoiceRecorder") val nativeVoiceRecorder: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("NativeVideoMerger") val nativeVideoMerger: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("NativeVideoConverter") val nativeVideoConverter: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("NativeVideoSpeed") val nativeVideoSpeed: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("NativeAudioSpeed") val nativeAudioSpeed: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("NativeVideoCompress") val nativeVideoCompress: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("NativeVoiceChanger") val nativeVoiceChanger: RemoteAdDetails = RemoteAdDetails(),
    val downloadNative: RemoteAdDetails = RemoteAdDetails(),
    val outputNative: RemoteAdDetails = RemoteAdDetails(),
    val exitNative: RemoteAdDetails = RemoteAdDetails(),
    val interstitialHighSplashId: RemoteKeyDetails = RemoteKeyDetails(),
    var interstitialAdCounter: RemoteAdDetails = RemoteAdDetails()
)
