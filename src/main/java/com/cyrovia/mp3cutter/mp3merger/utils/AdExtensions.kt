/*
 * Extension and helper functions for Android screens: launching activities, hiding the navigation
 * bar, short toasts, building output file paths, listing saved files, debouncing taps and gating
 * interstitial ads. Every file helper works under the app-private folder
 * filesDir/AppMedia/<feature>. The getOutputDirectory overloads only return a path, creating the
 * folder if it is missing. getFilesByFeature and getAllFiles then read back whatever was written
 * to those folders.
 */
package com.cyrovia.mp3cutter.mp3merger.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.cyrovia.mp3cutter.mp3merger.ads.PreloadInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The reified type lets T::class.java resolve at each call site, so callers write
 * openActivity<SomeActivity>() without passing a class object.
 */
inline fun <reified T> Context.openActivity() {
    return startActivity(Intent(this, T::class.java))
}
fun Activity.hideSystemUI() {

    WindowCompat.getInsetsController(window,window.decorView)?.apply {

        // Only the navigation bar is hidden; the status bar stays, and a swipe brings the bars
        // back temporarily.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.navigationBars())
    }
}

fun Activity.ShowToast(text:String){
    Toast.makeText(this,text, Toast.LENGTH_SHORT).show()
}

/**
 * Keeps the source's base name and extension and appends a per-second timestamp, e.g. song.mp3
 * becomes song_<yyyyMMdd_HHmmss>.mp3; two calls for the same source within one second return the
 * same path.
 */
fun getOutputDirectory(activity: Activity, context: Context,feature: String, existingFilePath: String): File {
    val directory = File(context.filesDir, "AppMedia/$feature")
    if (!directory.exists()) directory.mkdirs()

    val existingFileName = File(existingFilePath).nameWithoutExtension
    val extension = File(existingFilePath).extension

    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val timestampedName = "${existingFileName}_$timeStamp.$extension"

    return File(directory, timestampedName)
}

fun getOutputDirectory(activity: Activity, context: Context, feature: String, fileNameNew :String, extension: String): File {
    val directory = File(context.filesDir, "AppMedia/$feature")
    if (!directory.exists()) directory.mkdirs()

    // Accepts the extension with or without a leading dot, so ".mp3" and "mp3" both yield
    // name.mp3.
    val ext = extension.removePrefix(".")


    val fileName = "$fileNameNew.$ext"
    val file = File(directory, fileName)

    // When the name is taken, a millisecond suffix is added instead of overwriting the existing
    // file.
    return if (file.exists()) {
        File(directory, "${fileNameNew}_${System.currentTimeMillis()}.$ext")
    } else {
        file
    }
}

/**
 * Like the first overload, but the source extension is replaced by format, e.g. song.wav with
 * format "mp3" gives song_<stamp>.mp3; format is expected without a dot.
 */
fun getOutputDirectory(activity: Activity, format:String,context: Context,feature: String, existingFilePath: String): File {
    val directory = File(context.filesDir, "AppMedia/$feature")
    if (!directory.exists()) directory.mkdirs()

    val existingFileName = File(existingFilePath).nameWithoutExtension
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val timestampedName = "${existingFileName}_$timeStamp.$format"

    return File(directory, timestampedName)
}

fun getFilesByFeature(activity: Activity, context: Context, feature: String): List<File> {
    val directory = File(context.filesDir, "AppMedia/$feature")
    return if (directory.exists() && directory.isDirectory) {
        // listFiles returns null when listing fails, which is turned into an empty list.
        directory.listFiles()?.sortedByDescending { it.lastModified() } ?: emptyList() // Return files sorted by latest
    } else {
        emptyList()
    }
}
/**
 * Only files one level inside each feature folder are collected; files placed directly in AppMedia
 * are skipped. The merged list is sorted newest first.
 */
fun getAllFiles(activity: Activity, context: Context): List<File> {
    val mainDirectory = File(context.filesDir, "AppMedia")
    val allFiles = mutableListOf<File>()

    if (mainDirectory.exists()) {
        val featureDirs = mainDirectory.listFiles() // Get list of feature-wise directories
        featureDirs?.forEach { folder ->
            if (folder.isDirectory) {
                folder.listFiles()?.let { files ->
                    allFiles.addAll(files) // Add all files from each feature folder
                }
            }
        }
    }
    return allFiles.sortedByDescending { it.lastModified() }
}
fun Window.hideSystemUI() {
    try {
        WindowCompat.getInsetsController(this, decorView)?.apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.navigationBars())
        }
        // The legacy visibility flags are also set, and any exception is swallowed so the bars
        // just stay as they were.
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    } catch (_: Exception) {
    }
}
fun  View.disableMulticlick(){
    isEnabled = false
    // Re-enables the view after one second on the calling thread's looper; the !! throws if the
    // calling thread has no looper.
    Handler(Looper.myLooper()!!).postDelayed({ isEnabled = true }, 1000)
}

/**
 * Shows the preloaded interstitial when one is held (PreloadInterstitialAd then loads the next);
 * with none held it starts loading one for the next call. Premium users get none.
 */
fun showInterstitial(activity: Activity) {
    if (activity.isPurchased()) return
    if (PreloadInterstitialAd.mInterstitial == null) {
        PreloadInterstitialAd.loadInterStitialAd(activity)
    } else {
        PreloadInterstitialAd.showPreloadedInterstitial(activity)
    }
}

fun showDownloadedFilesInterstitial(activity: Activity) = showInterstitial(activity)
