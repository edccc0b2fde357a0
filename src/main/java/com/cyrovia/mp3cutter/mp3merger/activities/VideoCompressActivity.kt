/*
 * Plays the video whose path arrives in the "Path" intent extra, lets the user pick a small,
 * medium or large preset, shows the file's current size and an estimated compressed size, and runs
 * FFmpeg to write the compressed copy. Each preset choice stores a key in compressSize and
 * recomputes the estimate from the video's width and bitrate metadata. The compress button creates
 * the progress dialog and then calls compressVideo, which dismisses it on every exit path. On
 * success the output is media-scanned and the user is returned to MainActivity. A main-thread
 * handler refreshes the seek bar once a second until onDestroy clears it.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.realpacific.clickshrinkeffect.ClickShrinkUtils
import com.techiness.progressdialoglibrary.ProgressDialog
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager.loadAndShowNativeAd
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityVideoCompressBinding
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.utils.getOutputDirectory
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VideoCompressActivity : AppCompatActivity() {
    private val binding: ActivityVideoCompressBinding by lazy {
        ActivityVideoCompressBinding.inflate(layoutInflater)
    }
    /**
     * Assigned only in showProgress; compressVideo dismisses it on every exit path, so
     * showProgress must run first, as the compress click does.
     */
    private lateinit var progressDialog: ProgressDialog
    private var video_path: String? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Must be one of the keys of the map from getCompressionParameters ("small", "medium",
     * "large"); any other key makes the lookup null, so no estimate is shown and compression
     * reports failure.
     */
    private var compressSize = "medium"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The native ad appears only when the remote flag equals 1, the device is online and
        // nothing is purchased; otherwise its container is hidden.
        if (RemoteConfigClient.remoteAdSettings.nativeVideoCompress.value == 1 && isNetworkConnected(this) && !isPurchased(
                this
            )
        ) {
            showNative()
        } else {
            binding.adLayoutNative.root.visibility = View.GONE
        }

        hideSystemUI(this)
        binding.toolbar.apply {
            toolbarTv.text = getString(R.string.compress)
        }
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        binding.toolbar.imgSearch.visibility = View.GONE
        binding.toolbar.imgSort.visibility = View.GONE
        video_path = intent.getStringExtra("Path")
        binding.videoLoader.setVideoURI(Uri.parse(video_path))
        // The seek bar max is the duration in milliseconds, so progress, currentPosition and
        // seekTo all share one unit; updateSeekBar starts its one-second loop here.
        binding.videoLoader.setOnPreparedListener {
            binding.seekBar.max = it.duration
            updateSeekBar()
            binding.videoLoader.start()
            binding.durationFrom.text = formatTime(binding.videoLoader.currentPosition)
            binding.durationTo.text = formatTime(binding.videoLoader.duration)
        }
        // The first estimate uses the default "medium" key; if the "Path" extra is absent, this !!
        // throws.
        showExpectedSize(video_path!!, compressSize)
        binding.sizeBefore.text = getCurrentSize(video_path!!)

        // Each preset has a row button and a radio button with identical handlers: clear all three
        // radios, check one, store the key and refresh the estimate.
        binding.smallBtn.setOnClickListener {
            unSelectAll()
            binding.smallRb.isChecked = true
            compressSize = "small"
            showExpectedSize(video_path!!, compressSize)
        }
        binding.smallRb.setOnClickListener {
            unSelectAll()
            binding.smallRb.isChecked = true
            compressSize = "small"
            showExpectedSize(video_path!!, compressSize)
        }
        binding.mediumRb.setOnClickListener {
            unSelectAll()
            binding.mediumRb.isChecked = true
            compressSize = "medium"
            showExpectedSize(video_path!!, compressSize)
        }
        binding.mediumBtn.setOnClickListener {
            unSelectAll()
            binding.mediumRb.isChecked = true
            compressSize = "medium"
            showExpectedSize(video_path!!, compressSize)
        }
        binding.largeBtn.setOnClickListener {
            unSelectAll()
            binding.largeRb.isChecked = true
            compressSize = "large"
            showExpectedSize(video_path!!, compressSize)
        }
        binding.largeRb.setOnClickListener {
            unSelectAll()
            binding.largeRb.isChecked = true
            compressSize = "large"
            showExpectedSize(video_path!!, compressSize)
        }
        ClickShrinkUtils.applyClickShrink(binding.compressBtn)
        // The result callback only shows a toast; compressVideo also shows its own toasts and
        // performs the navigation.
        binding.compressBtn.setOnClickListener {
            showProgress()
            val size = compressSize
            val outputDir = getOutputDirectory(this, this, "Video Compress", video_path!!)
            compressVideo(video_path!!, outputDir.absolutePath, size) { success ->
                val resultMessage =
                    if (success) "Video compressed successfully!" else "Video compression failed!"
                runOnUiThread { Toast.makeText(this, resultMessage, Toast.LENGTH_SHORT).show() }
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek the video, so the once-a-second programmatic updates from
                // updateSeekBar do not cause seeks.
                if (fromUser) binding.videoLoader.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Playback pauses while the thumb is held and resumes on release.
                binding.videoLoader.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.videoLoader.start()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (binding.videoLoader.isPlaying) {
            onClickVideoPlayPause()
        }
        // Removes every pending post, including the self-repeating updateSeekBar runnable, so it
        // stops touching the views after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    private fun onClickVideoPlayPause() {
        if (binding.videoLoader.isPlaying) {
            binding.iconVideoPlay.visibility = View.VISIBLE
            binding.iconVideoPause.visibility = View.GONE
            binding.videoLoader.pause()
            Log.d("TESTING", " PAUSE")
        } else {
            binding.iconVideoPlay.visibility = View.GONE
            binding.videoLoader.start()
            Log.d("TESTING", " PLAY")
        }
    }

    /**
     * Integer division truncates, e.g. 125999 ms gives 125 s, "02:05"; minutes are not wrapped
     * into hours, so 3700000 ms gives "61:40".
     */
    fun formatTime(milliseconds: Int): String {
        val seconds = milliseconds / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }

    /**
     * Reposts itself every 1000 ms; progress moves only while playing, but the position label is
     * refreshed on every tick.
     */
    private fun updateSeekBar() {
        if (binding.videoLoader.isPlaying) {
            binding.seekBar.progress = binding.videoLoader.currentPosition
        }
        binding.durationFrom.text = formatTime(binding.videoLoader.currentPosition)
        handler.postDelayed({ updateSeekBar() }, 1000)
    }

    private fun unSelectAll() {
        binding.smallRb.isChecked = false
        binding.mediumRb.isChecked = false
        binding.largeRb.isChecked = false
    }

    /**
     * Reads metadata, picks the preset's ffmpeg arguments, checks the input file and the
     * parameters, ensures the output directory exists, then runs FFmpeg asynchronously; every
     * failure path dismisses the dialog and calls callback(false).
     */
    private fun compressVideo(
        inputPath: String,
        outputPath: String,
        size: String,
        callback: (Boolean) -> Unit
    ) {
        val videoAttributes = getVideoAttributes(inputPath)
        // Null when the metadata could not be read or the size key is unknown.
        val videoParams = if (videoAttributes == null) null else getCompressionParameters(
            videoAttributes.first,
            videoAttributes.second,
            videoAttributes.third
        )[size]
        val inputFile = File(inputPath)
        if (!inputFile.exists()) {
            progressDialog.dismiss()
            callback(false)
            Toast.makeText(this, "Input file does not exist!", Toast.LENGTH_SHORT).show()
            return
        }
        // Unreadable metadata gives no parameters, so the run is reported as failed.
        if (videoParams == null) {
            progressDialog.dismiss()
            callback(false)
            return
        }
        val outputFile = File(outputPath)
        if (!outputFile.parentFile!!.exists()) {
            outputFile.parentFile!!.mkdirs()
        }
        // The preset string is split on spaces into separate arguments, e.g. "-vf scale=960:-2
        // -b:v 2000k" becomes four; the output path must stay last.
        val command = arrayOf(
            "-i",
            inputPath,
            *videoParams.split(" ").toTypedArray(),
            "-preset",
            "faster",
            "-crf",
            "28",
            "-c:a",
            "aac",
            outputPath
        )
        // Forwards FFmpeg's log lines to Logcat under "FFmpegLog".
        Config.enableLogCallback { log -> Log.d("FFmpegLog", log.text) }
        Config.setLogLevel(Config.getLogLevel())
        // On success the dialog is dismissed, the file is media-scanned so other apps can see it,
        // and MainActivity is started with CLEAR_TOP and SINGLE_TOP, which reuses an existing
        // MainActivity in the task and finishes the activities above it.
        FFmpeg.executeAsync(command) { executionId, returnCode ->
            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                progressDialog.dismiss()
                MediaScannerConnection.scanFile(
                    this,
                    arrayOf(outputPath),
                    null
                ) { path, uri ->
                    Log.d("FFmpeg", "File scanned: $path")
                }
                callback(true)
                Toast.makeText(this, "Compression successful: $outputPath", Toast.LENGTH_SHORT)
                    .show()

                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("navigateTo", R.id.folderFragment)
                intent.putExtra("selectedTab", "Video Compress")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            } else {
                progressDialog.dismiss()
                callback(false)
                Toast.makeText(this, "Compression failed!", Toast.LENGTH_SHORT).show()
                // Dumps the last FFmpeg run's output at error level to help diagnose the return
                // code.
                Config.printLastCommandOutput(Log.ERROR)
                Log.e("FFmpegError", "FFmpeg failed with return code $returnCode")
            }
        }
    }

    /**
     * Builds "<app Movies dir>/<name without extension>_<yyyyMMdd_HHmmss>.<format>", e.g.
     * "/sdcard/clip.mp4" with "mp4" becomes "clip_" plus the timestamp plus ".mp4".
     */
    private fun getOutputPath(inputPath: String, format: String): String {
        val outputDir = getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        val baseName = inputPath.substringAfterLast("/").substringBeforeLast(".")
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return "$outputDir/${baseName}_$timestamp.$format"
    }

    /**
     * A new non-cancelable dialog each time, so the user cannot dismiss it; only compressVideo
     * does.
     */
    private fun showProgress() {
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Compressing video...")
        progressDialog.setCancelable(false)
        progressDialog.show()
    }

    /**
     * Returns the duration in milliseconds (0 when missing) and a fixed 1000 as the second value.
     */
    fun getVideoMetadata(inputPath: String): Pair<Long, Long> {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(inputPath)
        val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        val durationMs = durationStr?.toLong() ?: 0L
        retriever.release()
        FFmpeg.executeAsync(
            arrayOf("-i", inputPath)
        ) { executionId, returnCode ->
        }
        val originalBitrate = 1000L
        return Pair(durationMs, originalBitrate)
    }

    /**
     * Converts bits to bytes, e.g. 60 and 800000 give 60 × 800000 / 8 = 6000000.
     */
    fun calculateEstimatedSize(
        durationInSeconds: Long,
        videoBitrateInBitsPerSecond: Long,
    ): Long {
        return durationInSeconds * videoBitrateInBitsPerSecond / 8
    }

    /**
     * Maps each preset key to a fixed bitrate in bits per second; an unknown key falls back to the
     * second value from getVideoMetadata.
     */
    fun getExpectedSize(inputPath: String, size: String): Long {
        val (durationInSeconds, videoBitrate) = getVideoMetadata(inputPath)
        val bitrate = when (size) {
            "small" -> 400_000L
            "medium" -> 800_000L
            "large" -> 1_500_000L
            else -> videoBitrate
        }
        return calculateEstimatedSize(durationInSeconds, bitrate)
    }

    fun showExpectedSize(inputPath: String, size: String) {
        // Returns early, leaving the previous label, when metadata is unreadable or the key is
        // unknown.
        val videoAttributes = getVideoAttributes(inputPath) ?: return
        val videoParams = getCompressionParameters(
            videoAttributes.first,
            videoAttributes.second,
            videoAttributes.third
        )[size] ?: return
        val estimatedSize = estimateCompressedSize(inputPath, videoParams)
        val formattedSize = formatSize(estimatedSize)
        binding.sizeAfter.text = formattedSize
    }

    /**
     * Uses 1024-based units: 1572864 bytes gives "1.5 MB", 512000 gives "500.0 KB" and 0 gives
     * "0.0 KB".
     */
    fun formatSize(sizeInBytes: Long): String {
        val sizeInKB = sizeInBytes / 1024.0
        val sizeInMB = sizeInKB / 1024.0
        return when {
            sizeInMB >= 1 -> String.format("%.1f MB", sizeInMB)
            else -> String.format("%.1f KB", sizeInKB)
        }
    }

    fun getCurrentSize(inputPath: String): String {
        val file = File(inputPath)
        // File.length returns 0 for a missing file, which shows as "0.0 KB".
        val size = file.length()
        return formatSize(size)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

        }

        // Returns false for every item, even after handling the home button.
        return false
    }

    private fun generateParameters(
        originalWidth: Int,
        originalBitrate: Int,
        scale: Float,
        bitrateFactor: Float
    ): String {
        // The H.264 encoder takes only even sizes, so the width is rounded down to an even number.
        val scaledWidth = (originalWidth * scale).toInt() / 2 * 2
        // The input is already in kbps because getVideoAttributes divides by 1000; toInt truncates
        // any fraction.
        val bitrate = (originalBitrate * bitrateFactor).toInt()
        // The -2 height lets ffmpeg's scale filter keep the aspect ratio from the new width,
        // rounded to an even number. For example, width 1920 and bitrate 4000 at medium give
        // "-vf scale=960:-2 -b:v 2000k".
        return "-vf scale=$scaledWidth:-2 -b:v ${bitrate}k"
    }

    /**
     * Each preset uses the same factor for width and bitrate; e.g. width 1280 and bitrate 3000
     * give small 320 and 750k, medium 640 and 1500k, large 960 and 2250k.
     */
    fun getCompressionParameters(
        originalWidth: Int,
        originalHeight: Int,
        originalBitrate: Int
    ): Map<String, String> {
        val smallParams = generateParameters(
            originalWidth,
            originalBitrate,
            scale = 0.25f,
            bitrateFactor = 0.25f
        )
        val mediumParams = generateParameters(
            originalWidth,
            originalBitrate,
            scale = 0.5f,
            bitrateFactor = 0.5f
        )
        val largeParams = generateParameters(
            originalWidth,
            originalBitrate,
            scale = 0.75f,
            bitrateFactor = 0.75f
        )

        return mapOf(
            "small" to smallParams,
            "medium" to mediumParams,
            "large" to largeParams
        )
    }

    /**
     * Missing keys become 0; the bitrate is converted from bits per second to kbps, e.g. 4000000
     * becomes 4000. Any exception, such as an unreadable path or a non-numeric value, yields null,
     * and the retriever is released in every case.
     */
    fun getVideoAttributes(videoPath: String): Triple<Int, Int, Int>? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)
            val width =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
                    ?: 0
            val height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?.toInt() ?: 0
            val bitrate =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                    ?.toInt()?.div(1000) ?: 0
            Triple(width, height, bitrate)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            retriever.release()
        }
    }

    /**
     * Adds the video kbps from the arguments to the audio kbps and multiplies by the duration;
     * e.g. "-b:v 2000k" over 60000 ms gives (2128 × 60 × 1000) / 8 = 15960000 bytes, which is
     * "15.2 MB". Any failure leaves the result at 0.
     */
    fun estimateCompressedSize(
        inputPath: String,
        videoParams: String,
        audioBitrateKbps: Int = 128
    ): Long {
        var compressedSizeInBytes: Long = 0
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(inputPath)
            val durationMs =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLong() ?: 0L
            // Video bitrate in kbps, taken from the "-b:v <n>k" argument
            val videoBitrateRegex = Regex("-b:v\\s*(\\d+)k")
            val videoBitrate =
                videoBitrateRegex.find(videoParams)?.groupValues?.get(1)?.toInt() ?: 0
            val totalBitrate = videoBitrate + audioBitrateKbps
            val durationSec = durationMs / 1000.0
            compressedSizeInBytes = ((totalBitrate * durationSec * 1000) / 8).toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return compressedSizeInBytes
    }

    /**
     * Makes the ad container visible before loading, so the shimmer placeholder shows until the ad
     * fills the frame; the completion lambda does nothing.
     */
    private fun showNative() {
        binding.adLayoutNative.root.visibility = View.VISIBLE
        loadAndShowNativeAd(
            this,
            binding.adLayoutNative.shimmerContainerSmall,
            resources.getString(R.string.admob_native_ad_id_video_to_audio),
            R.layout.native_small, binding.adLayoutNative.nativeAdFrame
        ) {}
    }
}
