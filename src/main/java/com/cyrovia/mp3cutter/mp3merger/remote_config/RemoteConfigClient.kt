package com.cyrovia.mp3cutter.mp3merger.remote_config

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.cyrovia.mp3cutter.mp3merger.R
import java.util.concurrent.TimeUnit

object RemoteConfigClient {

    @get:JvmName("remoteAdSettings")
    var remoteAdSettings: RemoteConfigModel = RemoteConfigModel()

    /** The screens also read the settings in this form (and Java through it). */
    fun getRemoteAdSettings(): RemoteConfigModel = remoteAdSettings

    private fun init(context: Context): FirebaseRemoteConfig {
        // Within one hour (3600 s), fetches reuse cached values.
        val MIN_FETCH_INTERVAL = TimeUnit.HOURS.toSeconds(1)
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(MIN_FETCH_INTERVAL)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // The default under the same key is the serialized empty model, so there is parseable JSON
        // before any fetch succeeds.
        val default = mapOf(getRemoteTopic(context) to Gson().toJson(RemoteConfigModel()))
        firebaseRemoteConfig.setDefaultsAsync(default)
        return firebaseRemoteConfig
    }

    fun getRemoteConfigSettings(context: Activity, listener: (RemoteConfigModel) -> Unit) {
        val remoteConfig = init(context)
        // Runs on success and failure alike, so a failure yields cached or default values. The
        // activity-scoped listener is removed when the activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(context) {
            remoteAdSettings = getRemoteConfig(context, remoteConfig)
            listener(remoteAdSettings)
        }
    }

    private fun getRemoteConfig(
        context: Context, firebaseRemoteConfig: FirebaseRemoteConfig
    ): RemoteConfigModel {
        val remoteSettings = firebaseRemoteConfig.getString(getRemoteTopic(context))
        Log.d("TESTING12", "getRemoteConfig: \n$remoteSettings")
        return Gson().fromJson(remoteSettings, RemoteConfigModel::class.java)
    }

    private fun getRemoteTopic(context: Context): String {
        return context.getString(R.string.remote_topic)
    }
}
