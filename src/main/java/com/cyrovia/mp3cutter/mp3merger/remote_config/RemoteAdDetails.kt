package com.cyrovia.mp3cutter.mp3merger.remote_config

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Gson keeps 1 and 3 when fields are missing.
 */
data class RemoteAdDetails(
    @SerializedName("value")
    val value: Int = 1,
    @SerializedName("adCounter")
    val remoteAdCounter: Int = 3
)
