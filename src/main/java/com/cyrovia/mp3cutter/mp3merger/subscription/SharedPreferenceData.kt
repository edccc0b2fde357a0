package com.cyrovia.mp3cutter.mp3merger.subscription

import android.content.Context

/**
 * The premium flag, in the same preferences file and key that isPurchased reads.
 */
object SharedPreferenceData {
    private const val KEY_SUBSCRIPTION = "key_subscription"

    fun getBoolean(context: Context): Boolean {
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            .getBoolean(KEY_SUBSCRIPTION, false)
    }

    fun putBoolean(context: Context, value: Boolean) {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_SUBSCRIPTION, value).apply()
    }
}
