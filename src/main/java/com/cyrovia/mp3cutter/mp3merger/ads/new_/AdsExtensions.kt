/*
 * Top-level helpers for the ad flow: counter-gated interstitials, a connectivity check,
 * main-thread delays, a loading dialog and a toast each held in one global, and a purchase flag
 * from SharedPreferences. The Constants counters and these globals are process-wide state shared
 * by every caller, and each native-ad callback slot stays null until its register function fills
 * it.
 */
package com.cyrovia.mp3cutter.mp3merger.ads.new_

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import com.cyrovia.mp3cutter.mp3merger.utils.Constants

var admobLoadingDialog: AppOpenLoading? = null
private var currentToast: Toast? = null

/**
 * Shows the interstitial only when the counter is a multiple of remoteInterstitialCounter, and
 * otherwise runs onAction at once; the counter rises either way. With remoteInterstitialCounter 3,
 * counter values 0, 3 and 6 show the ad. remoteInterstitialCounter must be nonzero, since Int
 * modulo by zero throws ArithmeticException.
 */
fun displayMainInterstitialAd(activity: Activity, onAction: () -> Unit) {
    if (Constants.interstitialAdCounter % Constants.remoteInterstitialCounter == 0) {
        InterstitialMain.getInstance()
            .showInterstitialAdNew(activity, onAction)
        Constants.interstitialAdCounter++
    } else {
        onAction()
        Constants.interstitialAdCounter++
    }
}

/**
 * Skips the counters entirely: the ad is requested only when isFromSubscription is true.
 */
fun Activity.displayMainInterstitialAdAfterPremium(
    onAction: () -> Unit,
    isFromSubscription: Boolean = false
) {
    if (isFromSubscription) {
        InterstitialMain.getInstance()
            .showInterstitialAdNew(this@displayMainInterstitialAdAfterPremium, onAction)
    } else {
        onAction()
    }
}

/**
 * Same gating as displayMainInterstitialAd but with its own counter, so each category counts
 * separately while sharing one interval.
 */
fun displayHighInterstitialAd(activity: Activity, onAction: () -> Unit) {
    if (Constants.interstitialHighAdCounter % Constants.remoteInterstitialCounter == 0) {
        InterstitialMain.getInstance().showInterstitialAdNew(activity, onAction)
        Constants.interstitialHighAdCounter++
    } else {
        onAction()
        Constants.interstitialHighAdCounter++
    }
}

fun displayLowVideoInterstitialAd(activity: Activity, onAction: () -> Unit) {
    if (Constants.interstitialLowVideoAdCounter % Constants.remoteInterstitialCounter == 0) {
        InterstitialMain.getInstance().showInterstitialAdNew(activity, onAction)
        Constants.interstitialLowVideoAdCounter++
    } else {
        onAction()
        Constants.interstitialLowVideoAdCounter++
    }
}

fun displayLowAudioInterstitialAd(activity: Activity, onAction: () -> Unit) {
    if (Constants.interstitialLowAudioAdCounter % Constants.remoteInterstitialCounter == 0) {
        InterstitialMain.getInstance()
            .showInterstitialAdNew(activity, onAction)

        Constants.interstitialLowAudioAdCounter++
    } else {
        onAction()
        Constants.interstitialLowAudioAdCounter++
    }


}

fun Context.isInternetAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Uses the legacy NetworkInfo API; no active network gives false, and a network still
    // connecting counts as available.
    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
    return activeNetwork?.isConnectedOrConnecting == true
}

fun showLog(tag: String, message: String) {
    Log.e(tag, message)
}

fun afterDelay(delay: Long = 500L, actionListener: () -> Unit) {
    // The action runs on the main thread after delay milliseconds (500 by default), whichever
    // thread called this.
    Handler(Looper.getMainLooper()).postDelayed({
        actionListener.invoke()
    }, delay)
}

fun showLoadingAdmobAdDialog(activity: Activity){
    try {
       // The dialog goes into the global slot so dismissLoadingAdmobAdDialog can close it from
       // anywhere; any exception from building or showing it is ignored.
       admobLoadingDialog = AppOpenLoading(activity)
        admobLoadingDialog?.show()
    } catch (ex:Exception){
    }
}

fun dismissLoadingAdmobAdDialog() {
    try {
        // The reference is cleared only after a showing dialog is dismissed; a dialog that is not
        // showing stays in the slot.
        if (admobLoadingDialog != null && admobLoadingDialog!!.isShowing) {
            admobLoadingDialog?.dismiss()
            admobLoadingDialog = null
        }
    } catch (e: Exception) {
    }
}

fun View.beVisible() {
    visibility = View.VISIBLE
}


fun Context.showAToast(
    message: String?,
    duration: Int = Toast.LENGTH_SHORT,
    cancelPrevious: Boolean = true
) {

    // currentToast is shared across all contexts, so this cancels the last toast from any caller,
    // not just this one.
    if (cancelPrevious) {
        currentToast?.cancel()
    }
    currentToast = Toast.makeText(this, message, duration)
    currentToast?.show()
}

/** The same toast, called with the context first (from fragments). */
@JvmName("showAToastIn")
fun showAToast(context: Context, message: String?, duration: Int = Toast.LENGTH_SHORT, cancelPrevious: Boolean = true) =
    context.showAToast(message, duration, cancelPrevious)

fun Context.isPurchased(defaultValue: Boolean = false): Boolean {
    // Reads the boolean key_subscription from the preferences file named after the app's package,
    // falling back to defaultValue when absent.
    return getSharedPreferences(packageName, Context.MODE_PRIVATE).getBoolean(
        "key_subscription",
        defaultValue
    )
}

fun isPurchased(context: Context): Boolean = context.isPurchased()


var NativeAdSplashShown: (() -> Unit)? = null

var showNativeAdOnFolder: (() -> Unit)? = null

var hideNativeAdOnFolder: (() -> Unit)? = null

/**
 * The JvmName keeps this function apart from the setter generated for the NativeAdSplashShown
 * property, which would otherwise have the same JVM signature; each call replaces the previous
 * listener.
 */
@JvmName("registerNativeAdSplashShown")
fun setNativeAdSplashShown(listener: () -> Unit) {
    NativeAdSplashShown = listener
}

@JvmName("registerShowNativeAdOnFolder")
fun setShowNativeAdOnFolder(listener: () -> Unit) {
    showNativeAdOnFolder = listener
}

@JvmName("registerHideNativeAdOnFolder")
fun setHideNativeAdOnFolder(listener: () -> Unit) {
    hideNativeAdOnFolder = listener
}
