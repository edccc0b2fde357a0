package com.cyrovia.mp3cutter.mp3merger.constants

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.new_.BannerAds
import com.cyrovia.mp3cutter.mp3merger.ads.new_.showAToast
import com.cyrovia.mp3cutter.mp3merger.pojo.GalleryFileModel
import com.cyrovia.mp3cutter.mp3merger.utils.FileUtils
import com.cyrovia.mp3cutter.mp3merger.utils.disableMulticlick
import java.io.File
import java.io.InputStream
import java.util.Date
import java.text.SimpleDateFormat
import java.util.Locale

/** Helpers the screens (and Java, as ExtensionKt) call; most hand on to their twins elsewhere. */

fun isNetworkConnected(context: Context): Boolean = context.isInternetConnected()

@JvmName("isNetworkConnectedExt")
fun Context.isNetworkConnected(): Boolean = isInternetConnected()

/** filesDir/SavedFiles, where the converted audio of the older screens goes. */
fun getSavedFolderPath(context: Context): String =
    File(context.filesDir, Constants.SavedFiles).absolutePath

/** filesDir/.temp, made if missing, where picked media are copied before FFmpeg reads them. */
fun getTempFolderPath(context: Context): String =
    File(context.filesDir, Constants.TempFiles).apply { mkdirs() }.absolutePath

fun displayToast(context: Context, message: String) = context.showAToast(message)

fun shareAudio(activity: Activity, file: File, context: Context) = FileUtils.share(context, file)

fun disableMulticlick(view: View) = view.disableMulticlick()

fun hideSystemUI(activity: Activity) = activity.hideSystemUI()

fun getAllVideosPath(context: Context): List<GalleryFileModel> = context.getAllVideosPath()

fun getAllAudiosPath(context: Context): ArrayList<GalleryFileModel> = context.getAllAudiosPath()

fun copyFiles(input: InputStream, file: File, complete: () -> Unit) = input.copyFiles(file, complete)

fun Long.milliSecondsToTimer(): String = milliSecondsToTimer(this)

fun sizeFormatter(context: Context, size: Long): String = FileUtils.formatFileSize(size)

fun millisToDate(millis: Long): Date = Date(millis)

fun formatToDMY(date: Date): String = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)

/** Puts the ad's assets into the views of adView that carry the ad_* ids, then binds the ad. */
fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
    adView.headlineView = adView.findViewById(R.id.ad_headline)
    adView.bodyView = adView.findViewById(R.id.ad_body)
    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
    adView.iconView = adView.findViewById(R.id.ad_app_icon)
    adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
    (adView.headlineView as? TextView)?.text = nativeAd.headline
    (adView.bodyView as? TextView)?.text = nativeAd.body
    (adView.callToActionView as? Button)?.text = nativeAd.callToAction
    adView.mediaView?.mediaContent = nativeAd.mediaContent
    val icon = nativeAd.icon
    if (icon == null) {
        adView.iconView?.visibility = View.GONE
    } else {
        (adView.iconView as? ImageView)?.setImageDrawable(icon.drawable)
    }
    adView.setNativeAd(nativeAd)
}

/** Items between two ad rows: two rows of the three-column video grids. */
private const val AD_INTERVAL = 6

/**
 * Returns a copy of list with adModel (an isAd row) after the first AD_INTERVAL items, and after
 * every further AD_INTERVAL items when repeat is true.
 */
fun insertAdsNew(
    list: ArrayList<GalleryFileModel>,
    repeat: Boolean,
    adModel: GalleryFileModel
): ArrayList<GalleryFileModel> {
    val withAds = ArrayList<GalleryFileModel>()
    list.forEachIndexed { index, item ->
        withAds.add(item)
        val count = index + 1
        if (count % AD_INTERVAL == 0 && (repeat || count == AD_INTERVAL)) withAds.add(adModel)
    }
    return withAds
}

/** Opens the app's page in the Play Store app, or in the browser when there is none. */
fun rateUs(context: Context) {
    try {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
        )
    } catch (e: ActivityNotFoundException) {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
            )
        )
    }
}

fun Activity.rateUs() = rateUs(this)

/** Opens an email app on a feedback mail holding text. */
fun sendEmail(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
        putExtra(Intent.EXTRA_SUBJECT, "Feedback for Video to mp3")
        putExtra(Intent.EXTRA_TEXT, text)
    }
    try {
        context.startActivity(Intent.createChooser(intent, "Send Feedback via"))
    } catch (e: ActivityNotFoundException) {
        context.showAToast("No email client found.")
    }
}

fun Activity.sendEmail(text: String) = sendEmail(this, text)

/** Loads a banner into adViewContainer; without one, the banner area (layoutAdView) hides. */
fun showBanner(activity: Activity, adViewContainer: FrameLayout, layoutAdView: View) {
    val adView = AdView(activity)
    adView.adUnitId = activity.getString(R.string.banner_id)
    adView.setAdSize(BannerAds(activity).getAdSize(activity))
    adView.adListener = object : AdListener() {
        override fun onAdLoaded() {
            adViewContainer.removeAllViews()
            adViewContainer.addView(adView)
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            layoutAdView.visibility = View.GONE
        }
    }
    adView.loadAd(AdRequest.Builder().build())
}
