/*
 * Gson model for one remote config entry, reading its "value" field.
 */
package com.cyrovia.mp3cutter.mp3merger.remote_config

import com.google.gson.annotations.SerializedName

data class RemoteKeyDetails(
    @SerializedName("value")
    val value: String = "",
)
