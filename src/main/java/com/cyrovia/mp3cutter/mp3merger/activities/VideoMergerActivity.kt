/*
 * Lists the videos whose paths arrive in the launching intent, plays them one after another, and
 * joins them into one file with FFmpeg's concat demuxer. onCreate turns the paths into videoList
 * through getVideoInfo. That list is shared by the adapter's remove and select callbacks, the
 * playback chain driven by currentVideoIndex, and mergeVideos. A merge first checks that every
 * readable clip has the same resolution. It then writes a list file, runs a stream-copy FFmpeg
 * command asynchronously and, on success, opens MainActivity on the output folder.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.MediaController
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.google.android.gms.ads.nativead.NativeAd
import com.realpacific.clickshrinkeffect.applyClickShrink
import com.techiness.progressdialoglibrary.ProgressDialog
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.adapterClasses.ConverterVideoAdapter
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityVideoMergerBinding
import com.cyrovia.mp3cutter.mp3merger.pojo.GalleryFileModel
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.utils.getOutputDirectory
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VideoMergerActivity : AppCompatActivity() {
    private lateinit var progressDialog: ProgressDialog
    private lateinit var videoView: VideoView
    /**
     * The single list shared by the adapter, playback and merging, so rows removed through
     * deleteItemByPath also leave the merge.
     */
    private lateinit var videoList: MutableList<GalleryFileModel>
    private lateinit var adapter: ConverterVideoAdapter
    /**
     * Position in videoList of the clip being played; tapping a row sets it and the completion
     * listener advances it.
     */
    private var currentVideoIndex = 0
    private var currentNativeAd: NativeAd? = null

    private val binding by lazy { ActivityVideoMergerBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
         setContentView(binding.root)

        val paths = intent.getStringArrayListExtra("SELECTED_VIDEO_PATHS")
        // Missing or unreadable paths come back as null and are dropped, so the list can be
        // shorter than the extra; a missing extra gives an empty list.
        videoList = paths?.mapNotNull { getVideoInfo(it) }?.toMutableList() ?: mutableListOf()

        // The native ad container is shown only when the remote setting is 1, the device is online
        // and no purchase is recorded; otherwise it is hidden.
        if(RemoteConfigClient.remoteAdSettings.nativeVideoMerger.value == 1 &&  isNetworkConnected(this) && !isPurchased(this)) showNative() else binding.adLayoutNative.root.visibility = View.GONE


        hideSystemUI(this)
        binding.toolbar.toolbarTv.text = getString(R.string.merger)
        setSupportActionBar(binding.toolbar.toolbar)

        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        binding.toolbar.imgSearch.visibility = View.GONE
        binding.toolbar.imgSort.visibility = View.GONE

        adapter = ConverterVideoAdapter(
            videoList,
            { filePath ->
                if (adapter.itemCount > 2) {
                    adapter.notifyItemRemoved(findItemIndexByPath(filePath))
                    deleteItemByPath(filePath)
                    adapter.notifyDataSetChanged()
                } else {
                    Toast.makeText(this, "At least 2 files are required", Toast.LENGTH_SHORT).show()
                }
            },
            { filePath ->
                currentVideoIndex = findItemIndexByPath(filePath)

                playVideo()
            }
        )


        videoView = binding.videoLoader
        // videoView must be assigned first because playVideo uses it; playback starts at index 0.
        playVideo()
        videoView.setMediaController(MediaController(this))
        videoView.setOnErrorListener { _, _, _ ->
            Toast.makeText(this, "Error playing video", Toast.LENGTH_SHORT).show()
            true // return true to indicate the error was handled
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.addBtn.applyClickShrink()
        // Adding more clips is done by finishing and returning to the previous screen.
        binding.addBtn.setOnClickListener {
            finish()
        }

        binding.mergeBtn.applyClickShrink()
        binding.mergeBtn.setOnClickListener {
            // Clips are merged in the list's current order.
            mergeVideos(videoList.map { video -> video.path }, "mp4")
        }
    }

    /**
     * Returns null for a missing file or one the retriever cannot open. Size is whole kilobytes by
     * integer division, so 1536 bytes gives "1 KB". A missing duration becomes 0 and a missing
     * date becomes "".
     */
    fun getVideoInfo(path: String): GalleryFileModel? {
        val file = File(path)
        if (!file.exists()) return null // Skip if file doesn't exist

        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
        } catch (e: Exception) {
            // A file the retriever cannot read is dropped like a missing one.
            e.printStackTrace()
            retriever.release()
            return null
        }

        val name = file.name
        val size = "${file.length() / 1024} KB"
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        val dateAdded = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE) ?: ""
        val contentUri = Uri.fromFile(file)

        retriever.release()

        return GalleryFileModel(
            title = name,
            uri = contentUri,
            path = path,
            size = size,
            sizeLength = file.length(),
            date = dateAdded,
            duration = duration
        )
    }

    /**
     * Builds a path in the app's movies directory from the input name without its extension plus a
     * yyyyMMdd_HHmmss timestamp, so /x/clip.mp4 becomes clip_<timestamp>.mp4.
     */
    private fun getOutputPath(inputPath: String, format: String): String {
        val outputDir = getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        val fileName =
            inputPath.substringAfterLast("/").substringBeforeLast(".") // Get name without extension
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return "$outputDir/${fileName}_$timestamp.$format"
    }

    /**
     * A new non-cancellable dialog is created on each call, and mergeVideos' callback dismisses
     * it.
     */
    private fun showProgress() {
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Converting videos...")
        progressDialog.setCancelable(false)
        progressDialog.show()
    }

    /**
     * Starts at currentVideoIndex; each completion increments the index and calls this again until
     * the end of the list, so a tapped row plays on through the clips after it.
     */
    private fun playVideo() {
        if (videoList.isNotEmpty() && currentVideoIndex < videoList.size) {
            val path = videoList[currentVideoIndex].path
            videoView.setVideoPath(path)
            videoView.setOnCompletionListener {
                currentVideoIndex++
                if (currentVideoIndex < videoList.size) {
                    playVideo()
                } else {
                    Toast.makeText(this, "All videos played", Toast.LENGTH_SHORT).show()
                }
            }
            videoView.start()
        } else {
            Toast.makeText(this, "No videos to play", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns the width and height, or null when either key is absent or unparsable or the source
     * cannot be opened; finally releases the retriever on every path.
     */
    private fun getVideoResolution(videoPath: String): Pair<Int, Int>? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)

            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()

            if (width != null && height != null) {
                width to height
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            retriever.release()
        }
    }

    private fun mergeVideos(videoPaths: List<String>, outputFormat: String) {
        if (videoPaths.isEmpty()) {
            Toast.makeText(this, "No videos to merge!", Toast.LENGTH_SHORT).show()
            return
        }

        // Files whose resolution cannot be read are dropped here and so take no part in the check
        // below.
        val resolutions = videoPaths.mapNotNull { path ->
            getVideoResolution(path)
        }
        Log.d("sdasdsadasd", "mergeVideos resolution: $resolutions ")

        // Ensure uniform resolution
        if (resolutions.toSet().size != 1) {
            Toast.makeText(this, "Videos must have the same resolution to merge.", Toast.LENGTH_LONG).show()
            return
        }

        // Kept in the app's external files directory; each merge overwrites it.
        val concatFile = File(getExternalFilesDir(null), "video_concat_list.txt")
        concatFile.bufferedWriter().use { out ->
            videoPaths.forEach { path ->
                // Escape single quotes for the concat demuxer's quoting rules
                out.write("file '${path.replace("'", "'\\''")}'\n")
            }
        }

        // The output location comes from the shared helper, keyed by the "Video Merger" folder
        // name and the first input path.
        val outputPath = getOutputDirectory(this, this, "Video Merger", videoPaths[0]).absolutePath

        // -safe 0 lets the list hold absolute paths, and -c copy joins the streams as they are
        // without re-encoding.
        val command = arrayOf(
            "-f", "concat", "-safe", "0", "-i", concatFile.absolutePath,
            "-c", "copy", outputPath
        )

        showProgress()

        // The progress dialog was created by showProgress() just before this call, so it is
        // initialised by the time the callback runs.
        FFmpeg.executeAsync(command) { _, returnCode ->
            progressDialog.dismiss()
            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                Toast.makeText(this, "Videos merged successfully: $outputPath", Toast.LENGTH_LONG).show()
                val intent = Intent(this, MainActivity::class.java).apply {
                    putExtra("navigateTo", R.id.folderFragment)
                    putExtra("selectedTab", "Video Merger")
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the
                    // activities above it, this one included.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                startActivity(intent)
            } else {
                Toast.makeText(this, "Failed to merge videos", Toast.LENGTH_SHORT).show()
                Config.printLastCommandOutput(Log.ERROR)
            }
            // The list file is removed whether the merge succeeded or failed.
            concatFile.delete()
        }
    }

    /**
     * Up navigation finishes the screen; false is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            finish()
        }
        return false
    }

    /**
     * Removes only the first entry with a matching path, and does nothing when none matches.
     */
    fun deleteItemByPath(path: String) {
        for (i in 0 until videoList.size) {
            if (videoList[i].path == path) {
                videoList.removeAt(i)
                break  // Once the item is deleted, we exit the loop
            }
        }
    }

    /**
     * Falls back to 0 when the path is absent, so callers cannot tell a miss from the first item.
     */
    fun findItemIndexByPath(path: String): Int {
        val index = videoList.indexOfFirst { it.path == path }
        return if (index != -1) {
            index  // If found, return the index
        } else {
            0  // Return 0 if the path doesn't exist in the list
        }
    }

    /**
     * The container is made visible before loading so the shimmer shows while the ad loads;
     * nothing extra runs when it loads.
     */
    private fun showNative() {
        binding.adLayoutNative.root.visibility = View.VISIBLE

        NativeAdsManager.loadAndShowNativeAd(
            activity = this,
            shimmerContainer = binding.adLayoutNative.shimmerContainerSmall,
            adUnitId = resources.getString(R.string.admob_native_ad_id_video_to_audio),
            layoutResId = R.layout.native_small,
            nativeAdFrame = binding.adLayoutNative.nativeAdFrame,
            onAdLoaded = {
            }
        )

    }

}
