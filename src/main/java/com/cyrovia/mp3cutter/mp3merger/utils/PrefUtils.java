/*
 * Keeps one integer under a fixed key in the app's default shared preferences, written by
 * setFirstTime and read back by getFirstTime.
 */
package com.cyrovia.mp3cutter.mp3merger.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtils {

    private static final String PREF_IS_FIRST_TIME = "PREF_IS_FIRST_TIME";

    public static void setFirstTime(Context context, int value) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        editor.putInt(PREF_IS_FIRST_TIME, value);
        // apply saves to disk in the background, but the new value is readable at once.
        editor.apply();
    }

    public static int getFirstTime(Context context) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns 0 until a value has been stored.
        return prefs.getInt(PREF_IS_FIRST_TIME, 0);
    }

}
