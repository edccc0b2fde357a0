/*
 * Stores app-wide boolean flags in the default SharedPreferences. initContext must run before any
 * getter or setter, because the lateinit handles throw UninitializedPropertyAccessException until
 * then. Writes use apply, so they persist asynchronously, while later reads in the same process
 * already see them.
 */
package com.cyrovia.mp3cutter.mp3merger.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object SharedPrefUtils {

    private val TAG = SharedPrefUtils::class.java.simpleName

    /**
     * initContext fills both handles from the same default preferences of the application context,
     * so they share one store and hold no Activity.
     */
    private lateinit var shPrefs: SharedPreferences
    private lateinit var sh1Prefs: SharedPreferences

    private const val isAppFirstTime = "isAppFirstTime"
    private const val isFromSplashScreen = "isFromSplash"
    private const val isAppRAted = "AppisRatedAlready"
    private const val hasRequestedPermission = "hasRequestedPermission "

    fun initContext(context: Context) {
        shPrefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        sh1Prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    }

    fun isAppAlReadyRated(): Boolean {
        return shPrefs.getBoolean(isAppRAted, false)
    }

    fun setAppisRated() {
        shPrefs.edit().putBoolean(isAppRAted, true).apply()
    }

    fun setIsFirstTime(isFirstTime: Boolean) {
        shPrefs.edit().putBoolean(isAppFirstTime, isFirstTime).apply()
    }

    fun setIsFromSplash(isFromSplash: Boolean) {
        shPrefs.edit().putBoolean(isFromSplashScreen, isFromSplash).apply()
    }

    fun getIsFromSplash(): Boolean {
        return shPrefs.getBoolean(isFromSplashScreen, false)
    }

    /**
     * A property view over the splash flag that goes through the same key and false default.
     */
    var isFromSplash: Boolean
        get() = getIsFromSplash()
        set(value) = setIsFromSplash(value)

    @JvmStatic
    fun getIsFirstTime(): Boolean {
        // Defaults to true, so a fresh install counts as a first run until setIsFirstTime(false)
        // is stored.
        return shPrefs.getBoolean(isAppFirstTime, true)
    }

    // Sets the requested-permission flag
    fun setRequestedPermission(context: Context, hasPermission: Boolean) {
        // The context is not read. The flag is stored under "permissionReq", not under the
        // hasRequestedPermission constant.
        sh1Prefs.edit().putBoolean("permissionReq", hasPermission).apply()
    }

    // Gets the requested-permission flag
    @JvmStatic
    fun getRequestedPermission(context: Context): Boolean {
        return sh1Prefs.getBoolean("permissionReq", false)
    }
}
