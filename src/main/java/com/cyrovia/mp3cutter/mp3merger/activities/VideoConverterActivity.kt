/*
 * Builds a converter screen from the video paths passed in the launching intent: each readable
 * file becomes a GalleryFileModel in videoList, which feeds the list adapter and the conversion
 * loop. The user removes items through the adapter callback, picks one output format from six
 * buttons, and taps convert, which opens a progress dialog and starts one asynchronous FFmpeg job
 * per video. The selected format is shared state written by selectFormat and read by the convert
 * button, and the dialog has to exist before any job callback dismisses it. A native ad appears
 * only when the remote flag equals 1, the network is up and nothing has been purchased.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.google.android.gms.ads.nativead.NativeAd
import com.realpacific.clickshrinkeffect.ClickShrinkUtils
import com.techiness.progressdialoglibrary.ProgressDialog
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.adapterClasses.ConverterVideoAdapter
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityVideoConverterBinding
import com.cyrovia.mp3cutter.mp3merger.pojo.GalleryFileModel
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.utils.getOutputDirectory
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VideoConverterActivity : AppCompatActivity() {

    /**
     * Stays null until a format button is tapped, and the convert button refuses to start while it
     * is null.
     */
    private var selectedFormat: String? = null
    /**
     * Assigned only in showProgress, so conversion must start after showProgress has run, as the
     * convert listener does, or the job callbacks would touch an uninitialized property.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * Handed to the adapter and read by the conversion loop, so removals made through
     * deleteItemByPath change what is later converted.
     */
    private lateinit var videoList: MutableList<GalleryFileModel>
    private lateinit var adapter: ConverterVideoAdapter
    private var currentNativeAd: NativeAd? = null

    private val binding by lazy {
        ActivityVideoConverterBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing extra gives null, which the elvis below turns into an empty list.
        val paths = intent.getStringArrayListExtra("SELECTED_VIDEO_PATHS")

        // mapNotNull drops every path that getVideoInfo cannot read, so three paths with one
        // deleted file give two entries.
        videoList = paths?.mapNotNull { path ->
            getVideoInfo(path)
        }?.toMutableList() ?: mutableListOf()

        if (RemoteConfigClient.remoteAdSettings.nativeVideoConverter.value == 1 && isNetworkConnected(
                this
            ) && !isPurchased(
                this
            )) {
            showNative()
        } else {
            binding.adLayoutNative.root.visibility = View.GONE
        }



        hideSystemUI(this)

        binding.toolbar.toolbarTv.text = getString(R.string.converter)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        binding.toolbar.imgSearch.visibility = View.GONE
        binding.toolbar.imgSort.visibility = View.GONE

        // The button stays visible only when the extra is true; INVISIBLE keeps its space in the
        // layout.
        if (intent.getBooleanExtra("isShowAddFiles", false)) {
        } else {
            binding.addMoreBtn.visibility = View.INVISIBLE
        }
        // Finishing returns to the previous screen, where more files can be picked.
        binding.addMoreBtn.setOnClickListener {
          finish()
        }

         // The removal callback looks up the index before deleting, because after removal the path
         // no longer matches; an unknown path falls back to index 0, and notifyDataSetChanged then
         // redraws the whole list.
         adapter = ConverterVideoAdapter(
            videoList, { path ->
                adapter.notifyItemRemoved(findItemIndexByPath(path))

                deleteItemByPath(path)
                adapter.notifyDataSetChanged()

            },
            { path ->
                Log.d("position", " $path")

            }
        )
        // Set up RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter


        // Initialize format buttons
        val mp4 = binding.mp4
        val threeGP = binding.threeGP
        val mov = binding.mov
        val fly = binding.fly
        val mkv = binding.mkv
        val avi = binding.avi

        // Convert button
        val convertBtn = binding.convertBtn


        // Format selection logic
        val formatButtons = listOf(mp4, threeGP, mov, fly, mkv, avi)
        // Each button gets the shrink effect and routes its tap to selectFormat, which highlights
        // it and stores its format.
        for (button in formatButtons) {
            ClickShrinkUtils.applyClickShrink(button)
            button.setOnClickListener {
                selectFormat(button)
            }
        }

        // Convert button logic

        ClickShrinkUtils.applyClickShrink(convertBtn)
        // Checks run in order: a non-empty list first, then a chosen format, and only then the
        // dialog and the jobs.
        convertBtn.setOnClickListener {
            if (videoList.isNotEmpty()) {
                if (selectedFormat != null) {
                    showProgress()
                    Toast.makeText(this, "Converting to $selectedFormat", Toast.LENGTH_SHORT)
                        .show()
                    convertVideosToSelectedFormat(selectedFormat!!)
                } else {
                    Toast.makeText(this, "Please select a format", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "No Video to Convert", Toast.LENGTH_SHORT).show()
            }

        }
    }
    /**
     * Returns null when the file is missing, when no descriptor can be opened or when any step
     * throws; the finally block releases the retriever and closes the descriptor in every case,
     * including the early return inside the try.
     */
    fun getVideoInfo(path: String): GalleryFileModel? {
        val file = File(path)
        if (!file.exists()) return null

        val uri = Uri.fromFile(file)
        var retriever: MediaMetadataRetriever? = null
        var afd: AssetFileDescriptor? = null

        return try {
            retriever = MediaMetadataRetriever()
            afd = contentResolver.openAssetFileDescriptor(uri, "r")
            if (afd == null) return null

            // Metadata is read through the opened descriptor rather than the path.
            retriever.setDataSource(afd.fileDescriptor)

            val name = file.name
            // Integer division drops the remainder, so 1,536,500 bytes gives "1500 KB".
            val size = "${afd.length / 1024} KB"
            // Duration is parsed from the metadata string in milliseconds and becomes 0 when the
            // key is absent or not a number.
            val duration = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: 0L
            // A missing date key becomes an empty string rather than null.
            val date = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)
                .orEmpty()

            GalleryFileModel(
                title = name,
                uri = uri,
                path = path,
                size = size,
                sizeLength = afd.length,
                date = date,
                duration = duration
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            retriever?.release()
            afd?.close()
        }
    }
    /**
     * Resets the background of every TextView in both button rows except the one with the convert
     * id, then highlights the tapped one and stores its format.
     */
    private fun selectFormat(selectedView: TextView) {
        // reset all
        for (child in findViewById<ViewGroup>(R.id.rootBtns1).children) {
            if (child is TextView && child.id != R.id.convert_btn) {
                child.setBackgroundResource(R.drawable.ic_converter_types_bg_unselected)
            }
        }
        for (child in findViewById<ViewGroup>(R.id.rootBtns2).children) {
            if (child is TextView && child.id != R.id.convert_btn) {
                child.setBackgroundResource(R.drawable.ic_converter_types_bg_unselected)
            }
        }
        // highlight selected
        selectedView.setBackgroundResource(R.drawable.ic_converter_types_bg_selected)
        selectedFormat = selectedView.text.toString()
        // Buttons are matched by identity; the fly button yields "flv" and avi yields "AVI", which
        // the converter lowercases before matching, and any other view falls back to its label.
        selectedFormat = when (selectedView) {
            binding.mp4 -> "mp4"
            binding.threeGP -> "3gp"
            binding.mov -> "mov"
            binding.fly -> "flv"
            binding.mkv -> "mkv"
            binding.avi -> "AVI"
            else -> selectedView.text.toString()
        }
    }

    private fun convertVideosToSelectedFormat(selectedFormat: String) {
        if (videoList.isEmpty()) {
            Toast.makeText(this, "No videos to convert.", Toast.LENGTH_SHORT).show()
            return
        }

        // Jobs may end in any order, so the run is over when as many have ended as were started.
        var finished = 0
        videoList.forEachIndexed { index, video ->
            val inputPath = video.path

            // Each output file is derived from the chosen format, the "Video Converter" label and
            // the input path.
            val outputFile = getOutputDirectory(this, selectedFormat,this,"Video Converter",inputPath)
            val outputPath = outputFile.absolutePath

            // Build FFmpeg command based on format
            val cmd = when (selectedFormat.lowercase()) {
                "mp4" -> arrayOf(
                    "-i", inputPath,
                    "-c:v", "mpeg4",
                    "-preset", "fast",
                    "-c:a", "aac",
                    outputPath
                )
                "3gp" -> arrayOf(
                    "-i", inputPath,
                    "-c:v", "mpeg4",
                    "-preset", "fast",
                    "-c:a", "aac",
                    outputPath
                )
                "avi" -> arrayOf(
                    "-i", inputPath,
                    "-c:v", "mpeg4",
                    "-preset", "fast",
                    "-c:a", "aac",
                    outputPath
                )
                "mov" -> arrayOf(
                    "-i", inputPath,
                    "-c:v", "mpeg4",
                    "-preset", "fast",
                    "-c:a", "aac",
                    outputPath
                )
                "flv" -> arrayOf(
                    "-i", inputPath,
                    "-c:v", "flv",
                    "-c:a", "libmp3lame",
                    outputPath
                )
                "mkv" -> arrayOf(
                    "-i", inputPath,
                    "-c:v", "mpeg4",
                    "-preset", "fast",
                    "-c:a", "aac",
                    outputPath
                )
                else -> {
                    // An unknown format shows a toast and skips this video without starting a job.
                    Toast.makeText(this, "Unsupported format: $selectedFormat", Toast.LENGTH_SHORT).show()
                    return@forEachIndexed
                }
            }

            // Execute the conversion
            FFmpeg.executeAsync(cmd) { executionId, returnCode ->
                finished++
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    // Only the callback of the job that ends last dismisses the dialog and opens
                    // MainActivity, and videoList.size is read when the callback runs.
                    if (finished == videoList.size) {
                        // Reached by the job that brings the count up to the list size, so the
                        // dialog closes once and MainActivity opens on the folder screen's Video
                        // Converter tab.
                        progressDialog.dismiss()
                        val intent = Intent(this, MainActivity::class.java)
                        intent.putExtra("navigateTo", R.id.folderFragment)
                        intent.putExtra("selectedTab", "Video Converter")
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    }
                    // Shown for every successful job, not only the last.
                    Toast.makeText(this, "Converted: ${outputPath}", Toast.LENGTH_SHORT).show()
                } else {
                    // When the last job to end has failed, the dialog still closes but the screen
                    // stays open instead of moving to MainActivity.
                    if (finished == videoList.size) {
                        progressDialog.dismiss()
                    }
                    Toast.makeText(this, "Failed to convert: $inputPath", Toast.LENGTH_SHORT).show()
                    // Writes the output of the last FFmpeg command to the log at error level to
                    // help explain the failure.
                    Config.printLastCommandOutput(Log.ERROR)
                }
            }
        }
    }
    /**
     * Builds a path in the app-specific Movies directory from the input's base name plus a
     * yyyyMMdd_HHmmss stamp, so "/x/clip.mp4" with "mkv" becomes "clip_<stamp>.mkv" there.
     */
    private fun getOutputPath(inputPath: String, format: String): String {
        val outputDir = getExternalFilesDir(Environment.DIRECTORY_MOVIES) // app-specific
        val fileName = inputPath.substringAfterLast("/").substringBeforeLast(".")
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return "$outputDir/${fileName}_$timestamp.$format"
    }

    /**
     * Creates a new dialog on every convert tap; making it not cancelable keeps it on screen until
     * a job callback dismisses it.
     */
    private fun showProgress() {
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Converting videos...")
        progressDialog.setCancelable(false)
        progressDialog.show()
    }
    /**
     * The home arrow finishes the activity; false is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            else -> Unit
        }
        return false
    }
    /**
     * Removes only the first entry whose path matches and does nothing when there is no match.
     */
    fun deleteItemByPath(path: String) {
        // Find the index of the item with the matching path
        val indexToRemove = videoList.indexOfFirst { it.path == path }

        if (indexToRemove != -1) {
            videoList.removeAt(indexToRemove)

        }
    }
    /**
     * Falls back to 0 when the path is absent, so callers can't tell a missing path from the first
     * item.
     */
    fun findItemIndexByPath(path: String): Int {
        val index = videoList.indexOfFirst { it.path == path }
        return if (index != -1) index else 0  // Return 0 if not found
    }
    /**
     * Shows the ad container first, then lets NativeAdsManager load the ad with the shimmer
     * placeholder, the ad unit id and the small layout into the frame; the completion callback
     * does nothing.
     */
    private fun showNative() {
        binding.adLayoutNative.root.visibility=View.VISIBLE
        NativeAdsManager.loadAndShowNativeAd(
            this,
            binding.adLayoutNative.shimmerContainerSmall,
            resources.getString(R.string.admob_native_ad_id_video_to_audio),
            R.layout.native_small,
            binding.adLayoutNative.nativeAdFrame
        ) {

        }

    }


}
