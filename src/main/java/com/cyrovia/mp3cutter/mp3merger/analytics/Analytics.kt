/*
 * Wraps Firebase Analytics so callers log a named event carrying its status as the single string
 * parameter "value".
 */
package com.cyrovia.mp3cutter.mp3merger.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class Analytics(context: Context?) {

    private val firebaseAnalytics: FirebaseAnalytics

    init {
        // A null context throws here, at construction, rather than at the first log call.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
    }

    fun sendEventAnalytics(eventName: String?, eventStatus: String?) {
        val params = Bundle()
        params.putString("value", eventStatus)
        firebaseAnalytics.logEvent(eventName!!, params)
    }
}
