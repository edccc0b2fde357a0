/*
 * Lets the user paste or type a Facebook, TikTok or Instagram page link, pulls a direct media URL
 * out of that page and hands it to the system DownloadManager. A click on the download button
 * checks the text against six URL prefixes and routes it to one of three fetchers. The Facebook
 * and TikTok fetchers read the page on a plain background thread and post the result back to the
 * main looper, while Instagram uses a Volley request whose callbacks arrive on the main thread. A
 * successful fetch ends in downloadVideo, which enqueues the download and records its id in
 * downloaderids; the onComplete receiver, registered in onCreate and unregistered in onDestroy,
 * matches finished ids against that list and opens DownloadedFilesActivity. The paste button needs
 * connectivity and both storage permissions, and re-runs itself from the permission callback once
 * they are granted.
 */
package com.cyrovia.mp3cutter.mp3merger.videoDownloader

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.snackbar.Snackbar
import com.realpacific.clickshrinkeffect.ClickShrinkUtils
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.NativeAds
import com.cyrovia.mp3cutter.mp3merger.analytics.Analytics
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityVideoDownloaderBinding
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

class VideoDownloaderActivity : AppCompatActivity() {
    private var shimmerFrameLayout: ShimmerFrameLayout? = null
    /**
     * Receives the ad delivered by the loadNativeAd callback in loadAds.
     */
    private var currentNativeAd: NativeAd? = null
    private lateinit var binding:ActivityVideoDownloaderBinding
    /**
     * Ids returned by DownloadManager.enqueue for downloads started on this screen; onComplete
     * reacts only to ids in this list and removes each one when its completion broadcast arrives.
     */
    var downloaderids=ArrayList<Long>()
    /**
     * Written by pasteGoProcessing and by the download button, but the button recomputes it from
     * the text field on every click, so an earlier value never decides a download.
     */
    private var dowloadfalg = false
    /**
     * Incremented once per enqueued download by showOddInterstitial.
     */
    private var adCounter = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityVideoDownloaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The shimmer starts before loadAds so the placeholder shows while the ad loads; loadAds
        // hides it when no ad will be requested.
        shimmerFrameLayout = binding.downloadAdLayout.shimmerContainerBig
        shimmerFrameLayout?.visibility = View.VISIBLE
        shimmerFrameLayout?.startShimmer()
        loadAds()
        Analytics(this@VideoDownloaderActivity).sendEventAnalytics("Screen", "VideoDownloaderActivity")


        // Registered here and unregistered in onDestroy, so completion broadcasts reach onComplete
        // only while this activity exists; the two calls must stay paired, because unregistering a
        // receiver that was never registered throws.
        registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(onComplete)
    }


    private fun initListeners() {
        binding.back.setOnClickListener {
            onBackPressed()
        }

        // Paste checks connectivity first, then both storage permissions; when they are missing,
        // checkReadWritePermission requests them and returns false, and onRequestPermissionsResult
        // clicks this button again once they are granted.
        binding.paste.setOnClickListener {view->
            if (isOnline(applicationContext)) {
                if (checkReadWritePermission()){
                    pasteGoProcessing(view)
                }
            } else {
                Snackbar.make(
                    view,
                    "Check Internet Connection",
                    Snackbar.LENGTH_LONG
                )
                    .setAction("Action", null).show()
            }
        }

        ClickShrinkUtils.applyClickShrink(binding.downloadUrl)
        binding.downloadUrl.setOnClickListener {
            hideKeyboard()
            val url = binding.urlText.text.toString()

            dowloadfalg =
                (url.contains(
                    "https://www.facebook.com/",
                    ignoreCase = true
                ) || url.contains(
                    "https://fb.watch/",
                    ignoreCase = true
                ) || url.contains(
                    "https://www.tiktok.com/",
                    ignoreCase = true
                ) || url.contains(
                    "https://vt.tiktok.com/",
                    ignoreCase = true
                ) || url.contains(
                    "https://www.instagram.com/",
                    ignoreCase = true
                ) || url.contains("https://instagram.com/", ignoreCase = true))


            // Routing uses case-sensitive substrings tested in this order, so a link mentioning
            // both facebook and instagram goes to the Facebook fetcher.
            if (dowloadfalg) {
                if (url.contains("facebook") || url.contains("fb.watch")) {
                    fetchingFacebookUrl(url)
                } else if (url.contains("instagram")) {
                    fetchingInstagramUrl(url, it)
                } else if (url.contains("tiktok")) {
                    fetchingTiktokUrl(url)
                }
            } else {
                Snackbar.make(it, "Invalid URL!", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show()
            }
        }
        binding.downloadFiles.setOnClickListener {
            moveToDownloadedFiles()
        }
    }

    private fun hideKeyboard() {
        val imm: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
    }

    private fun moveToDownloadedFiles() {
        startActivity(Intent(this@VideoDownloaderActivity, DownloadedFilesActivity::class.java))
    }

    /**
     * Reads the page line by line and takes the first line containing og:video:secure_url as the
     * source of the video address.
     */
    private fun fetchingFacebookUrl(fbUrl: String) {
        var getUrl = ""
        binding.progressbar.visibility = View.VISIBLE
        // Network I/O runs off the main thread; the progress bar, snackbars and downloadVideo are
        // all posted back to the main looper.
        val thread = Thread {
            try {
                val url = URL(fbUrl)
                val con = url.openConnection() as HttpURLConnection
                con.connect()
                val `is` = con.inputStream
                val br = BufferedReader(InputStreamReader(`is`))
                var line: String
                var tag: String
                // At end of stream the non-null assignment throws NullPointerException, which the
                // catch block reports as not supported
                while ((br.readLine().also { line = it }) != null) {
                    if (line.contains("og:video:secure_url")) {
                        tag = line.substring(line.indexOf("og:video:secure_url"))
                        if (tag.contains("og:title")) {
                            val titleTag = tag.substring(tag.indexOf("og:title"))
                            val start = ordinalIndexOf(titleTag, "\"", 1) + 1
                            val end = ordinalIndexOf(titleTag, "\"", 2)
                            val videoTitle = titleTag.substring(start, end)
                        }
                        val start = ordinalIndexOf(tag, "\"", 1) + 1
                        val end = ordinalIndexOf(tag, "\"", 2)
                        var facUrl = tag.substring(start, end)
                        // Page attributes are HTML-escaped, so query separators arrive as &amp;.
                        // Removing amp; restores &.
                        if (facUrl.contains("amp;")) {
                            facUrl = facUrl.replace("amp;", "")
                        }
                        getUrl = if (facUrl.contains("https")) {
                            facUrl
                        } else {
                            facUrl.replace("http", "https")
                        }
                        // Stops at the first match so later lines can't overwrite getUrl.
                        break
                    } else {
                        getUrl = "No URL"
                    }
                }
                Handler(Looper.getMainLooper()).post {
                    downloadVideo(getUrl, "Facebook", false)
                    binding.progressbar.visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {

                Handler(Looper.getMainLooper()).post {
                    binding.progressbar.visibility = View.GONE
                    // Kotlin's null check on the readLine() assignment throws
                    // NullPointerException. So reaching the end of the page without an
                    // og:video:secure_url line shows "Video Is Not Supported", and any other
                    // failure shows the generic error.
                    if (e is NullPointerException) {
                        Snackbar.make(
                            window.decorView.rootView,
                            "Video Is Not Supported",
                            Snackbar.LENGTH_LONG
                        ).setAction("Action", null).show()
                    } else {
                        Snackbar.make(
                            window.decorView.rootView,
                            "Error Try Again",
                            Snackbar.LENGTH_LONG
                        )
                            .setAction("Action", null).show()
                    }
                }
            }
        }
        thread.start()
    }

    /**
     * A private Instagram account only shows a toast and returns, so nothing is enqueued and no id
     * is recorded. Otherwise the file is saved to this app's external files directory over Wi-Fi
     * or mobile data but not while roaming, with a notification that stays after completion.
     */
    private fun downloadVideo(videoUrl: String, urlType: String, isPrivateAccount: Boolean) {
        if (isPrivateAccount) {
            Toast.makeText(
                this@VideoDownloaderActivity,
                "Account Is Private So Only Profile Picture Available",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(videoUrl)
        val request = DownloadManager.Request(uri)
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setAllowedOverRoaming(false)
        request.setTitle("Downloading . .")
        request.setDescription("$urlType Video Downloading")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The name is the current time in milliseconds plus .mp4 for every source, including the
        // Instagram profile picture, so two downloads share a name only if started in the same
        // millisecond.
        val fileName = System.currentTimeMillis().toString() + ".mp4"
        request.setDestinationInExternalFilesDir(
            this@VideoDownloaderActivity,
            "",
            fileName
        )
        // Recording the id is what lets onComplete recognise this download when it finishes.
        downloaderids.add(downloadManager.enqueue(request))
        Toast.makeText(this@VideoDownloaderActivity, "Downloading Start", Toast.LENGTH_SHORT).show()
        showOddInterstitial()
    }

    /**
     * Counts enqueued downloads in adCounter and makes no other change.
     */
    private fun showOddInterstitial() {
        adCounter++
    }

    private fun fetchingTiktokUrl(url: String) {
        binding.progressbar.visibility = View.VISIBLE
        val thread = Thread {
            try {
                var getUrl = ""
                // Fetches the page with a fixed mobile browser user agent, then scans every script
                // element for the video data.
                val document: Document = Jsoup.connect(url).userAgent(
                    "Mozilla/5.0 (Linux; U; Android 4.0.2; en-us; Galaxy Nexus Build/ICL53F) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30"
                ).get()
                val eles: Elements = document.select("script")
                var data: String
                for (element in eles) {
                    data = element.data()
                    if (data.contains("videoData")) {
                        var temp =
                            data.substring(data.lastIndexOf("urls"))
                        temp = temp.substring(temp.indexOf("[") + 1)
                        temp = temp.substring(0, temp.indexOf("]"))
                        getUrl = temp.substring(1, temp.length - 1)
                    }
                }
                Handler(Looper.getMainLooper()).post {
                    binding.progressbar.visibility = View.GONE
                    downloadVideo(getUrl, "Tiktok", false)
                }
            } catch (e: java.lang.Exception) {
                Handler(Looper.getMainLooper()).post {
                    binding.progressbar.visibility = View.GONE
                    Log.e("tiktok", "", e)
                    Snackbar.make(
                        window.decorView.rootView,
                        "Error Try Again",
                        Snackbar.LENGTH_LONG
                    )
                        .setAction("Action", null).show()
                }
            }
        }
        thread.start()
    }

    /**
     * Volley delivers both listeners on the main thread, so views are changed directly here; each
     * call creates a new RequestQueue.
     */
    private fun fetchingInstagramUrl(url: String, view: View) {
        binding.progressbar.visibility = View.VISIBLE

        // Instantiate the RequestQueue.
        val queue = Volley.newRequestQueue(this)

        // Request a string response from the provided URL.
        val stringRequest: StringRequest = StringRequest(
            Request.Method.GET, url,
            { response ->
                try {
                    if (response.contains("hostname")) {
                        val pattern1 = Regex("hostname")
                        // Keeps the text before the first hostname and drops its last two
                        // characters; for ..."entry_data":{...},"hostname" that part ends with },"
                        // and trimming leaves ...}.
                        var string = pattern1.split(response, 0)[0]
                        for (i in 0..1) {
                            string = removeLastChar(string)
                        }
                        if (string.contains("entry_data")) {
                            val pattern2 = Regex("entry_data")
                            // Index 1 of the split is the text between the first and second
                            // entry_data; dropping two characters turns ":{...} into {...}, the
                            // object parsed next.
                            var string2 = pattern2.split(string, 0)[1]
                            for (i in 0..1) {
                                string2 = removeFirstChar(string2)
                            }
                            try {
                                val jsonPaent = JSONObject(string2)
                                // A PostPage key is read as a single post; otherwise the object
                                // must hold ProfilePage, and a missing key or field throws
                                // JSONException, caught below.
                                if (jsonPaent.has("PostPage")) {
                                    val jsonObject = jsonPaent.getJSONArray("PostPage")
                                        .getJSONObject(0)
                                        .getJSONObject("graphql")
                                        .getJSONObject(
                                            "shortcode_media"
                                        )
                                    val isvideo = jsonObject.getBoolean("is_video")
                                    if (isvideo) {
                                        val viewUrl = jsonObject.getString("video_url")
                                        downloadVideo(viewUrl, "Instagram", false)
                                        binding.progressbar.visibility = View.GONE
                                    } else {
                                        Snackbar.make(view, "Not Video Url", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show()
                                        binding.progressbar.visibility = View.GONE
                                    }
                                } else {
                                    val jsonObject = jsonPaent.getJSONArray("ProfilePage")
                                        .getJSONObject(0)
                                        .getJSONObject("graphql")
                                        .getJSONObject("user")

                                    // For a profile the HD picture URL goes to downloadVideo with
                                    // the is_private flag, so a private account gets a toast
                                    // instead of a download.
                                    val imageUrl = jsonObject.getString("profilepic_url")
                                    val hdimageUrl = jsonObject.getString("profilepic_url_hd")
                                    val privatestatus = jsonObject.getBoolean("is_private")

                                    downloadVideo(hdimageUrl, "Instagram", privatestatus)
                                    binding.progressbar.visibility = View.GONE
                                }
                            } catch (e: JSONException) {
                                Snackbar.make(
                                    view,
                                    "Parsing Error Try Again" + e.message,
                                    Snackbar.LENGTH_LONG
                                )
                                    .setAction("Action", null).show()
                                Log.d("TESTING", e.message + ":  ")
                                binding.progressbar.visibility = View.GONE
                            }
                        } else {
                            Snackbar.make(view, "Parsing Error Try Again", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show()
                            binding.progressbar.visibility = View.GONE
                        }
                    } else {
                        Snackbar.make(view, "Parsing Error Try Again", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show()
                        binding.progressbar.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    Snackbar.make(view, "Parsing Error Try Again", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show()
                    binding.progressbar.visibility = View.GONE
                }
            }
        ) { volleyError ->
            Snackbar.make(
                view,
                "Server Error try Again ${volleyError?.networkResponse}",
                Snackbar.LENGTH_LONG
            )
                .setAction("Action", null).show()
            binding.progressbar.visibility = View.GONE
        }

        // Add the request to the RequestQueue.
        queue.add(stringRequest)

    }

    /**
     * An empty string makes substring throw StringIndexOutOfBoundsException; in the Instagram
     * listener the outer catch turns that into the parsing snackbar.
     */
    private fun removeFirstChar(str: String): String {
        return str.substring(1)
    }

    /**
     * Same rule as removeFirstChar: an empty string makes substring(0, -1) throw.
     */
    private fun removeLastChar(str: String): String {
        return str.substring(0, str.length - 1)
    }

    // Index of the occurrence of substr that follows the first n occurrences (n counts from zero)
    private fun ordinalIndexOf(str: String, substr: String, n: Int): Int {
        var n = n
        var pos = -1
        // For a"b"c with n = 1, the first pass finds the quote at 1, n drops to 0 and the loop
        // repeats, the second pass finds 3, and 0 > 0 ends it, so 3 is returned; too few
        // occurrences give -1.
        do {
            pos = str.indexOf(substr, pos + 1)
        } while (n-- > 0 && pos != -1)
        return pos
    }

    /**
     * Only cellular, Wi-Fi or Ethernet transports count as online; null capabilities or any other
     * transport returns false.
     */
    private fun isOnline(context: Context): Boolean {
        val cm = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                return true
            }
        }
        return false
    }


    private var onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent?) {

            // A missing extra reads as -1; the boxed Long is matched against downloaderids, so
            // downloads started elsewhere are ignored.
            val referenceId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            if (referenceId!=null&&downloaderids.contains(referenceId)){
                downloaderids.remove(referenceId)
                moveToDownloadedFiles()
            }

        }
    }

    /**
     * With an empty clipboard, item and url are null and url.toString() yields the text null,
     * which fails the check and shows the snackbar; these prefix checks are case-sensitive, unlike
     * the download button's.
     */
    private fun pasteGoProcessing(view: View){
        dowloadfalg=false
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        val item: ClipData.Item? = clipboard.primaryClip?.getItemAt(0)
        val url: CharSequence? = item?.text
        val text = url.toString().trim()

        val isUrlValid = (text.contains("https://www.facebook.com/") || text.contains("https://fb.watch/") || text.contains("https://www.tiktok.com/") || text.contains("https://vt.tiktok.com/") || text.contains("https://www.instagram.com/") || text.contains("https://instagram.com/") )
        if (isUrlValid){
            dowloadfalg=true
            // Only fills the text field; the download still starts from the download button.
            binding.urlText.setText(text)
        }else{
            Snackbar.make(
                    view,
                    "Enter Valid URL",
                    Snackbar.LENGTH_LONG
                )
                    .setAction("Action", null).show()
        }

    }
    /**
     * Returns true only when both permissions are already granted; otherwise it requests them with
     * code 101 and returns false, leaving the retry to onRequestPermissionsResult.
     */
    private fun checkReadWritePermission(): Boolean {
        var result = false
        val permissions: Array<String> =
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                permissions[0]
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                applicationContext, permissions[1]
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            result = true

        } else {
            requestPermissions(
                permissions,
                101
            )
        }
        return result
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Re-checks through ContextCompat instead of reading grantResults, and when both
        // permissions are granted it clicks paste again so the user's first tap still completes.
        if (requestCode == 101) {
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    permissions[0]
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    applicationContext, permissions[1]
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                binding.paste.callOnClick()

            }
        }
    }

    private fun loadAds() {
        // Requests an ad only when the network is connected and remote config sets downloadNative
        // to 1; in every other case the shimmer placeholder is hidden.
        if (this.isNetworkConnected() && RemoteConfigClient.remoteAdSettings.downloadNative.value == 1) {
            NativeAds.loadNativeAd(
                shimmerFrameLayout,this@VideoDownloaderActivity,
                nativeAdView = { adView: NativeAd ->
                    currentNativeAd = adView
                },
                adId = R.string.admob_native_ad_id_video_download
            )
        } else {
            shimmerFrameLayout?.visibility = View.GONE
        }
    }


}
