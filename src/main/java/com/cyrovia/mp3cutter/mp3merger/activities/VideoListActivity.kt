/*
 * Lists the device's videos in a three-column grid with optional ad rows, lets the user search the
 * grid, sort it by size or date, or pick a video through a system picker, then copies the chosen
 * video into the app's temp folder and opens a speed, compress or video-to-audio screen. Loading
 * starts only once the media permissions are granted, either straight from onCreate or later from
 * onRequestPermissionsResult. A grid tap copies the file on an IO coroutine and then shows an
 * interstitial before navigating. A picked video is copied the same way and then waits in
 * checkAdAndNavigate for any pending ad. Both paths write filePath and duration first, and
 * navigation reads them afterwards.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.techiness.progressdialoglibrary.ProgressDialog
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.adapterClasses.VideoAdapter
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.InterstitialMain
import com.cyrovia.mp3cutter.mp3merger.ads.new_.OpenApp
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayHighInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.analytics.Analytics
import com.cyrovia.mp3cutter.mp3merger.constants.getAllVideosPath
import com.cyrovia.mp3cutter.mp3merger.constants.getTempFolderPath
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.constants.GlobalClass
import com.cyrovia.mp3cutter.mp3merger.constants.insertAdsNew
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityVideoListBinding
import com.cyrovia.mp3cutter.mp3merger.pojo.GalleryFileModel
import com.cyrovia.mp3cutter.mp3merger.pojo.SortStatus
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoListActivity : BaseActivity() {
    private lateinit var binding: ActivityVideoListBinding
    @JvmField
    var progressDialog: ProgressDialog? = null
    /**
     * Absolute path of the temp copy, set only after a copy succeeds and read when building the
     * next screen's intent.
     */
    var filePath = ""
    /**
     * Length in milliseconds from getMediaDuration, or 0 when MediaPlayer cannot open the source;
     * passed on as the "Duration" extra.
     */
    var duration=0
    /**
     * Holds the videos plus ad placeholder entries, and is reassigned by insertAdsNew in
     * videoList; the adapter receives whatever list this holds when the videos getter runs.
     */
    var videoArrayList=ArrayList<GalleryFileModel>()
    var tempVideoArrayList=ArrayList<GalleryFileModel>()
    private var adapter: VideoAdapter? = null
    private var status: SortStatus = SortStatus.NONE
    /**
     * Matched in onActivityResult to tell the picker's result apart from other results.
     */
    private val PICK_VIDEO_REQUEST_CODE=1001

    companion object {
        /**
         * Request code for the media permission request; onRequestPermissionsResult only acts on
         * this code.
         */
        const val PERMISSION_READ = 0
    }

    /**
     * Built lazily, on first use by showMenu, so the popup menu takes its look from
     * popupMenuStyle.
     */
    private val menuWrapper: ContextThemeWrapper by lazy {
        ContextThemeWrapper(this@VideoListActivity, R.style.popupMenuStyle)
    }

    private var isSearchVisible = false
    /**
     * Chosen once by SDK level: on Android 13 and later both video and audio media permissions are
     * needed, and on older versions a single storage permission is needed; checkPermission
     * requires every entry.
     */
    private val mediaPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.READ_MEDIA_AUDIO
        )
    } else {
        arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        hideSystemUI(this)

        // The dialog is set up before the list loads, because the tap handler installed by
        // videoList shows it.
        progressDialog = ProgressDialog(this@VideoListActivity)
        progressDialog!!.setTheme(1)
        progressDialog!!.setMode(3)
        progressDialog!!.setMessage("Loading Video...")


        // When this returns false, checkPermission has already sent the request, so loading is
        // left to onRequestPermissionsResult.
        if (checkPermission()) videoList()  //This is check and wait for "User Allow Permission"

        binding.browseByGallery.setOnClickListener {
            openVideoPicker()
        }

        //SearchBar Search
        binding.searchBar.edtSearchBar.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                try {
                    // Filters on every edit; before the list loads the adapter is null, so the
                    // safe calls do nothing, and any exception from filtering is logged and
                    // dropped.
                    adapter?.filter?.filter(s)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.toolbar.toolbarTv.setText(R.string.select_video)
        setSupportActionBar(binding.toolbar.toolbar)
        // setSupportActionBar was just called, so the `!!` calls here have a bar to act on.
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        Analytics(this@VideoListActivity).sendEventAnalytics("Screen", "VideoListActivity")

        // This check runs during onCreate. When the list is filled later from
        // onRequestPermissionsResult, that callback hides the empty-state view and checks the ad.
        if (videoArrayList.size > 0) {
            binding.noMusicFound.visibility = View.GONE
            checkAd()
        } else {
            binding.noMusicFound.visibility = View.VISIBLE
            binding?.adLayoutNative?.root?.visibility = View.GONE
        }


        binding.toolbar.imgSort.setOnClickListener { showMenu(binding.toolbar.imgSort) }


        // The search bar starts hidden, and the toggle below swaps it with the browse button so
        // only one of the two is shown at a time.
        binding.searchBar.root.visibility = View.GONE
        binding.toolbar.imgSearch.setOnClickListener {
            if (isSearchVisible) {
                binding.searchBar.root.visibility = View.GONE
                binding.browseByGallery.visibility = View.VISIBLE
                isSearchVisible = false
            } else {
                binding.searchBar.root.visibility = View.VISIBLE
                binding.browseByGallery.visibility = View.GONE
                isSearchVisible = true
            }
        }

    }

    override fun onResume() {
        super.onResume()
        InterstitialMain.getInstance().showAdAfterOnResume(this)
    }

    fun videoList() {

        // Each row has three columns; the span lookup reads `adapter!!`, which holds because the
        // videos getter assigns the adapter before the grid lays out.
        val layoutManager = GridLayoutManager(this@VideoListActivity, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 0 takes the full row
                return when (adapter!!.getItemViewType(position)) {
                    // A view-type-0 entry spans all three columns. For example, an ad row fills
                    // the width, and the videos after it start a new row.
                    0 -> 3
                    else -> 1
                }
            }
        }

        binding.recyclerView.layoutManager = layoutManager
        // Appends to whatever the list already holds; onCreate and the permission callback each
        // reach this only when they find permission granted.
        videoArrayList.addAll(getAllVideosPath(this@VideoListActivity))
        if (isNetworkConnected(this@VideoListActivity)) {
            // One placeholder model marked as an ad is handed to insertAdsNew, and only when the
            // device is online.
            val adkitModel = GalleryFileModel()
            adkitModel.isAd = true
            videoArrayList = insertAdsNew(
                videoArrayList,
                false,
                adkitModel
            )
        }
        // Reading the property runs its getter, which builds the adapter, so this must come after
        // the list is complete.
        videos // Set Video in Recycler View...
    }

    //  Its Helping To Set Video Data And Responsible For Adapter and Our Recycler View
    val videos: Unit
        get() {
            // Each read of this getter builds a new adapter and click listener over the current
            // list; the empty-state view is passed along with the list.
            adapter = VideoAdapter(
                this@VideoListActivity,
                videoArrayList,
                binding.noMusicFound
            )
            binding.recyclerView.adapter = adapter
            adapter!!.setOnItemClickListener1(object : VideoAdapter.OnItemClickListener {
                override fun onItemClick(pos: Int, v: View?) {
                    progressDialog!!.show()

                    // Retrieve the URI of the selected video from the Adapter using the position.
                    val uri = videoArrayList[pos].uri ?: run {
                        progressDialog!!.dismiss()
                        Toast.makeText(this@VideoListActivity, "Invalid video URI", Toast.LENGTH_LONG).show()
                        return
                    }

                    try {
                        // Attempt to open an InputStream to read the selected video file using its URI.
                        val inputStream = contentResolver.openInputStream(uri) ?: run {
                            progressDialog!!.dismiss()
                            Toast.makeText(this@VideoListActivity, "Failed to open video file", Toast.LENGTH_LONG).show()
                            return
                        }

                        // Prepare to save the video file to a temporary folder.
                        val folder = File(getTempFolderPath(this@VideoListActivity))
                        // mkdirs creates any missing parent folders, so the copy has a place to
                        // go.
                        if (!folder.exists()) folder.mkdirs()

                        // Create a new file in the temporary folder to hold the selected video.
                        val file = File(folder, "asd.mp4")
                        // The fixed name means each tap replaces the previous temp copy; deleting
                        // and then creating gives an empty file to write into.
                        if (file.exists()) file.delete() // Remove existing file if it already exists.

                        try {
                            file.createNewFile()

                            // Use a coroutine to perform the file copying in the background,
                            // now with progress updates using the copyFilesWithProgress function.
                            CoroutineScope(Dispatchers.IO).launch {
                                try {
                                    // This function copies the file from InputStream to the destination file while reporting progress
                                    copyFilesWithProgress(inputStream, file)

                                    // After successful copy, switch back to the Main thread to update the UI or proceed with actions.
                                    withContext(Dispatchers.Main) {

                                        // The dismiss is skipped when the window is closing; the
                                        // steps after it still run.
                                        if (!isFinishing && !isDestroyed) {
                                            progressDialog!!.dismiss()
                                        }
                                        // Calculate the duration of the video for further action.
                                        duration = getMediaDuration(uri)
                                        filePath = file.absolutePath
                                        Log.e("Duration", duration.toString())

                                        // Show the interstitial ad, then open the next screen.
                                        displayHighInterstitialAd(this@VideoListActivity) {

                                            var intent: Intent? = null
                                            // `extras!!` requires the launching intent to carry
                                            // extras; "isSpeed" is checked before "isCompress",
                                            // and when neither is set the video-to-audio screen
                                            // opens.
                                            if (getIntent().extras!!.getBoolean("isSpeed",false)){
                                                intent = Intent(this@VideoListActivity, VideoSpeedActivity::class.java)
                                            } else if (getIntent().extras!!.getBoolean("isCompress",false)){
                                                intent = Intent(this@VideoListActivity, VideoCompressActivity::class.java)
                                            } else {
                                                intent = Intent(this@VideoListActivity, VideoToAudioActivity::class.java)
                                            }

                                            intent.putExtra("Path", filePath)
                                            intent.putExtra("Duration", duration)
                                            startActivity(intent)
                                        }

                                    }
                                } catch (e: Exception) {
                                    // If any exception occurs during file copying, handle it here on the Main thread.
                                    withContext(Dispatchers.Main) {

                                        // This runs for any failure in the copy or in the
                                        // main-thread block above, and shows the exception message
                                        // to the user.
                                        progressDialog!!.dismiss()
                                        Toast.makeText(this@VideoListActivity, "Failed to process video: ${e.message}", Toast.LENGTH_LONG).show()
                                        e.printStackTrace()
                                    }
                                }
                            }

                        } catch (e: IOException) {
                            // If there is an issue creating the file, print the exception and notify the user.
                            e.printStackTrace()
                            progressDialog!!.dismiss()
                            Toast.makeText(this@VideoListActivity, "Error creating file: ${e.message}", Toast.LENGTH_LONG).show()
                        }
                    } catch (e: FileNotFoundException) {
                        // If there's an error opening the file from the URI, handle it here.
                        progressDialog!!.dismiss()
                        Toast.makeText(this@VideoListActivity, "An error occurred while loading the file", Toast.LENGTH_LONG).show()
                    }
                }
            })
        }

    //  Calculate Media Duration Through Media Player...
    fun getMediaDuration(uriOfFile: Uri?): Int {
        var duration = 0
        // MediaPlayer.create returns null when it cannot prepare the source; in that case, or for
        // a negative duration, 0 is returned. The player is released either way.
        var mp = MediaPlayer.create(this, uriOfFile)
        if (mp != null && mp.duration >= 0) {
            duration = mp.duration
            Log.d("Urlisss", uriOfFile.toString())
        }
        mp?.release()
        return duration
    }

    /**
     * Formats milliseconds as time, with hours only when present. For example, 3,725,000 gives hrs
     * 1, mns 62 % 60 = 2 and scs 5, so "01:02:05", while 65,000 gives "01:05". The Long is cut to
     * Int first.
     */
    fun timeConversion(value: Long): String {
        val dur = value.toInt()
        val hrs = dur / 3600000
        val mns = dur / 60000 % 60
        val scs = dur % 60000 / 1000
        return if (hrs > 0) {
            String.format("%02d:%02d:%02d", hrs, mns, scs)
        } else {
            String.format("%02d:%02d", mns, scs)
        }
    }




    //  Checking Permission.. For Video Load In Our Recycler View
    override fun checkPermission(): Boolean {
        // At the first missing permission the whole array is requested and false is returned; true
        // comes back only when every entry is already granted.
        for (permission in mediaPermission) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, mediaPermission, PERMISSION_READ)
                return false
            }
        }
        return true
    }

    // check permission sir dialog par allow hone k bad work krta h...
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_READ -> {
                // A single denied entry shows a toast and stops. An empty result array passes the
                // loop and goes on to load.
                for (result in grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        // User denied the permission, handle accordingly
                        Toast.makeText(this, "Please allow storage permission", Toast.LENGTH_LONG).show()
                        return
                    }
                }
                // All permissions granted, you can proceed with your normal handling
                videoList()
                // When the list is empty, the empty-state view stays as onCreate set it.
                if (videoArrayList.size > 0) {
                    binding.noMusicFound.visibility = View.GONE
                    checkAd()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button closes this screen; false is returned for every item.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return false
    }


    private fun showMenu(ivMenu: ImageView) {
        // The themed wrapper gives the popup its style; it is anchored to the sort icon.
        val menu = PopupMenu(menuWrapper, ivMenu)
        menu.inflate(R.menu.overflow_menu)


        menu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.size_menu -> {
                    sortBySize()
                }

                R.id.date_menu -> {
                    sortByDate()
                }

                else -> {}
            }
            // Returning true marks every menu click as handled, including items with no action.
            true
        }
        menu.show()
    }

    fun sortBySize() {
        status = SortStatus.BySize
        // Largest first; ad placeholder entries are part of the same list and are sorted by their
        // own values. The sort is stable, so equal sizes keep their order.
        videoArrayList.sortWith(
            compareByDescending<GalleryFileModel> { it.sizeLength }
        )
        // Notify your adapter of the change if needed
        adapter?.notifyDataSetChanged()



        // Logs each model's fourth data-class component after sorting.
        for (model in videoArrayList) {
            Log.e("model", "" + model.component4())
        }
    }

    fun sortByDate() {
        status = SortStatus.ByDate
        // Newest first, by each entry's time value, with the same redraw as the size sort.
        videoArrayList.sortWith(
            compareByDescending<GalleryFileModel> { it.time }
        )
        // Notify your adapter of the change if needed
        adapter?.notifyDataSetChanged()
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }


    //  Copies the stream into the file while logging progress, then closes the stream
    suspend fun copyFilesWithProgress(inputStream: InputStream, outputFile: File) {
        // A 32 KiB buffer.
        val buffer = ByteArray(1024 * 32)
        // available() is only an estimate and can be 0 for content streams; in that case progress
        // is not logged.
        val totalSize = withContext(Dispatchers.IO) { inputStream.available() }.toLong()
        var copiedSize = 0L

        // use closes the output file even when a read or write throws.
        outputFile.outputStream().use { outputStream ->
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
                copiedSize += bytesRead
                if (totalSize > 0) {
                    // For example, with a totalSize of 1,000,000 after 327,680 bytes, the log
                    // shows 32%.
                    val progress = (copiedSize * 100 / totalSize).toInt()
                    Log.d("FileCopy", "Progress: $progress%")
                }
            }
        }

        // The input is closed after the loop ends, on the IO dispatcher.
        withContext(Dispatchers.IO) { inputStream.close() }
    }

    private fun checkAd() {
        // The native ad shows only when the remote setting equals 1, the device is online and the
        // user has not purchased; otherwise its container is hidden.
        if (RemoteConfigClient.remoteAdSettings.videoToAudioNative.value == 1) {
            if (isNetworkConnected(this@VideoListActivity) && !isPurchased(this@VideoListActivity)) {
                showNative()
            } else {
                binding?.adLayoutNative?.root?.visibility = View.GONE
            }
        } else binding?.adLayoutNative?.root?.visibility = View.GONE
    }

    private fun showNative() {
        // The container is made visible before loading so the shimmer placeholder can show; the
        // completion callback does nothing.
        if (binding?.adLayoutNative?.root != null) binding?.adLayoutNative?.root?.visibility = View.VISIBLE
        binding?.run {
            NativeAdsManager.loadAndShowNativeAd(
                this@VideoListActivity,
                adLayoutNative.shimmerContainerSmall,
                getResources().getString(R.string.admob_native_ad_id_video_to_audio),
                R.layout.native_small,
                adLayoutNative.nativeAdFrame
            ) {

            }
        }

    }

    private fun openVideoPicker() {
        // Asks for any app that can pick from video content; the resolveActivity check avoids
        // launching when no app handles it.
        val intent = Intent(Intent.ACTION_PICK).apply {
            type = "video/*"
        }
        if (intent.resolveActivity(packageManager) != null) {
            val chooser = Intent.createChooser(intent, "Select Video")
            startActivityForResult(chooser, PICK_VIDEO_REQUEST_CODE)
        } else {
            // No file manager or gallery found
            Toast.makeText(this, "No app found to select a video.", Toast.LENGTH_SHORT).show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored without a message.
        if (requestCode == PICK_VIDEO_REQUEST_CODE && resultCode == RESULT_OK) {
            val videoUri = data?.data
            // isValidUri opens and closes the stream once to probe it, and processPickedVideo then
            // opens it again for the copy.
            if (videoUri != null && isValidUri(videoUri)) {
                processPickedVideo(videoUri)
            } else {
                Toast.makeText(this, "No video selected", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun isValidUri(uri: Uri): Boolean {
        // Try to open an InputStream to check URI validity
        return try {
            // A null stream counts as valid here; processPickedVideo reports it later.
            contentResolver.openInputStream(uri)?.close()
            true
        } catch (e: Exception) {
            false
        }
    }


    /**
     * The stream and the destination file are set up on the main thread, the copy runs on IO, and
     * the duration read and navigation return to the main thread.
     */
    private fun processPickedVideo(videoUri: Uri) {
        progressDialog?.show()
        val inputStream = try {
            contentResolver.openInputStream(videoUri)
        } catch (e: Exception) {
            e.printStackTrace()
            progressDialog?.dismiss()
            Toast.makeText(this, "Can't open selected video.", Toast.LENGTH_SHORT).show()
            return
        }
        if (inputStream == null) {
            progressDialog?.dismiss()
            Toast.makeText(this, "Invalid video selected.", Toast.LENGTH_SHORT).show()
            return
        }
        // Uses its own fixed name, separate from the grid's temp file. The folder is not created
        // here, so createNewFile throws IOException if it is missing, and the catch below handles
        // that.
        val destFile = File(
            getTempFolderPath(this),
            "picked_video.mp4"
        )//Defaulting to mp4, maybe better to check mime type
        if (destFile.exists()) destFile.delete()
        try {
            destFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            progressDialog?.dismiss()
            Toast.makeText(this, "Failed to create file.", Toast.LENGTH_SHORT).show()
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            // The outcome is captured as a flag so that all UI handling happens once, on the main
            // thread.
            val copySuccess = try {
                copyFilesWithProgress(inputStream, destFile)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            withContext(Dispatchers.Main) {
                progressDialog?.dismiss()
                if (!copySuccess) {
                    Toast.makeText(this@VideoListActivity, "Failed to copy video.", Toast.LENGTH_SHORT).show()
                    return@withContext
                }
                duration = getMediaDuration(videoUri)
                filePath = destFile.absolutePath
                Log.e("Duration", duration.toString())
                // Unlike a grid tap, this does not show an ad itself; it waits for any ad that is
                // already showing or loaded.
                checkAdAndNavigate()
            }
        }
    }
    /**
     * Purchased users, and users with no interstitial (or, when inter-after-premium is off, no
     * open-app ad) showing or loaded, navigate at once. Otherwise this polls every 500 ms on the
     * main looper until that ad is showing, then navigates when it is dismissed. Polling ends when
     * the activity is destroyed.
     */
    fun checkAdAndNavigate() {
        // The handler uses the main looper, so every check and every navigation runs on the UI
        // thread, and the runnable reposts itself while it waits.
        val handler = Handler(Looper.getMainLooper())
        val runnable = object : Runnable {
            override fun run() {
                // A closed list neither polls on nor opens a screen.
                if (isDestroyed) return
                // With isInterAdAfterPremium set, a pending ad means an interstitial that is shown
                // or loaded; otherwise it means an open-app ad that is showing or present. For
                // example, a loaded interstitial that is not yet shown gives a recheck every 500
                // ms.
                val adAhead = if (OpenApp.isInterAdAfterPremium) OpenApp.isInterstitialShown || InterstitialMain.getInstance().isAdLoaded
                    else OpenApp.isShowingOpenAppAd || GlobalClass.openApp?.appOpenAd != null
                if (isPurchased(this@VideoListActivity) || !adAhead) {
                    navigateToNextActivity()
                } else if (OpenApp.isInterAdAfterPremium) {
                    if (!OpenApp.isInterstitialShown) {
                        handler.postDelayed(this, 500)
                    } else {
                        // Clears any pending repost and hands navigation to the interstitial's
                        // dismiss listener.
                        handler.removeCallbacks(this)
                        InterstitialMain.setInterAdDismissListener {
                            navigateToNextActivity()
                        }
                    }
                } else {
                    if (!OpenApp.isShowingOpenAppAd) {
                        handler.postDelayed(this, 500)
                    } else {
                        handler.removeCallbacks(this)
                        // Replaces any earlier open-app dismiss listener, so only this screen
                        // navigates when the ad closes.
                        OpenApp.appAdDismissListener = {
                            navigateToNextActivity()
                        }
                    }
                }
            }
        }
        handler.post(runnable)
    }
    private fun navigateToNextActivity() {
        var intent: Intent? = null
        // The same choice as the grid path: "isSpeed" first, then "isCompress", and video-to-audio
        // otherwise; it needs extras on the launching intent.
        if (getIntent().extras!!.getBoolean("isSpeed",false)){
            intent = Intent(this@VideoListActivity, VideoSpeedActivity::class.java)
        } else if (getIntent().extras!!.getBoolean("isCompress",false)){
            intent = Intent(this@VideoListActivity, VideoCompressActivity::class.java)
        } else {
            intent = Intent(this@VideoListActivity, VideoToAudioActivity::class.java)
        }
        intent.putExtra("Path", filePath)
        intent.putExtra("Duration", duration)
        startActivity(intent)
    }

}
