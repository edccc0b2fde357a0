/*
 * Previews a video at an adjustable playback speed and re-encodes it at that speed with FFmpeg.
 * The video path arrives as the "Path" intent extra and plays in a VideoView; each speed change
 * installs a prepared listener that applies PlaybackParams, the mute state and the seek-bar range
 * to the underlying MediaPlayer. A scrolling picker gives raw positions that mapValue turns into a
 * speed, clamped to 0.1–2.0 and kept in currentSpeed next to the mute flag. Saving passes both to
 * processVideo, which builds setpts and atempo filters, runs FFmpeg asynchronously, registers the
 * output with the media scanner and returns to MainActivity. A main-thread handler refreshes the
 * seek bar once a second until onDestroy clears it.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.media.PlaybackParams
import android.net.Uri
import android.os.Bundle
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
import com.google.android.gms.ads.nativead.NativeAd
import com.realpacific.clickshrinkeffect.ClickShrinkUtils
import com.techiness.progressdialoglibrary.ProgressDialog
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityVideoSpeedBinding
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.utils.getOutputDirectory

import java.io.File

/**
 * The preview and the export share currentSpeed and isMute, so what the user hears in the preview
 * is what processVideo encodes.
 */
class VideoSpeedActivity : AppCompatActivity() {
    private val binding by lazy {
        ActivityVideoSpeedBinding.inflate(layoutInflater)
    }
    private var video_path: String? = null
    private var isMute = false
    private var mFilename: String? = null
    private lateinit var progressDialog: ProgressDialog
    private var currentNativeAd: NativeAd? = null
    /**
     * Stays null until the VideoView reports prepared, so the mute switch calls it with ?. and a
     * toggle before that only records isMute, which the prepared listener then applies.
     */
    private var myMediaPlayer: MediaPlayer? = null
    /**
     * Only the scroll listener writes this, always within 0.1–2.0; the save button passes this
     * value, not the speed of the preview player.
     */
    private var currentSpeed = 1f // Initial speed
    /**
     * Drives the updateSeekBar loop alone, so onDestroy can clear every message on it without
     * touching other work.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val adStatus =
            RemoteConfigClient.getRemoteAdSettings().nativeVideoSpeed.value
        val filePath = intent.extras?.getString("Path")
        // The native ad is shown only when the remote setting equals 1, a network is present and
        // the user has not purchased; otherwise its layout is removed.
        if (adStatus == 1 && isNetworkConnected(this) && !this.isPurchased()
        ) {
           showNative()
        } else {
            binding.adLayoutNative.root.visibility = View.GONE
        }

        this.hideSystemUI()
        binding.toolbar.imgSort.visibility = View.GONE
        binding.toolbar.imgSearch.visibility = View.GONE

        // The activity needs the "Path" extra: the same extra is read into filePath, which the
        // save button force-unwraps.
        video_path = intent.getStringExtra("Path")
        binding.videoLoader.setVideoURI(Uri.parse(video_path))

        // Initialize video controls
        binding.iconVideoPlay.setOnClickListener { onClickVideoPlayPause() }
        // Both icons call the same toggle, which decides from isPlaying rather than from which
        // icon was tapped.
        binding.iconVideoPause.setOnClickListener { onClickVideoPlayPause() }

        // Apply initial playback speed
        adjustPlaybackSpeed(currentSpeed)

        // Mute switch listener
        binding.muteSwitch.setOnCheckedChangeListener { _, isChecked ->
            isMute = isChecked
            if (isChecked) {
                myMediaPlayer?.setVolume(0f, 0f)
                Log.d("SwitchListener", "Switch is ON (Muted)")
            } else {
                myMediaPlayer?.setVolume(1f, 1f)
                Log.d("SwitchListener", "Switch is OFF (Unmuted)")
            }
        }


        try {
            mFilename = intent.extras?.getString("Path")?.replaceFirst("file://".toRegex(), "")
                ?.replace("%20".toRegex(), " ")
        } catch (e: java.lang.NullPointerException) {
            mFilename = this@VideoSpeedActivity.intent.data.toString()
                .replaceFirst("file://".toRegex(), "").replace("%20".toRegex(), " ")
        }
        binding.durationFrom.text= formatTime(binding.videoLoader.duration)

        binding.toolbar.toolbarTv.text = getString(R.string.speed)

        // Set up the toolbar
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // These read the view's duration before it has prepared; the prepared listener in
        // adjustPlaybackSpeed later overwrites them from mp.duration.
        binding.durationFrom.text = formatTime(binding.videoLoader.duration)
        binding.durationTo.text = formatTime(binding.videoLoader.duration)
        binding.seekDurationTo.text = formatTime(binding.videoLoader.duration)
        // Nothing is playing yet, so this takes the start branch and shows the pause icon.
        onClickVideoPlayPause()
// SeekBar listener
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Progress is in milliseconds because the prepared listener sets the seek
                    // bar's max to mp.duration.
                    binding.videoLoader.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Pause video when user starts dragging seekbar
                binding.videoLoader.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Resume video when user stops dragging seekbar
                binding.videoLoader.start()
            }
        })
        // Initialize ScrollingValuePicker
    val scrollPicker = binding.myScrollingValuePicker
        // Posting waits until the picker is laid out, so scrollTo can move it to the starting
        // position.
        scrollPicker.post {
            scrollPicker.scrollTo(342F)

            // **Manually update speed and UI only once**
            val scrollValue = mapValue(342)  // Convert scroll value to speed range
            // 342 maps to about 0.999, shown as "1.00 X"; currentSpeed is not written here and
            // keeps its initial 1f.
            val shortenedSpeed = if (scrollValue > 2.0f) 2.0f else if (scrollValue < 0.1f) 0.1f else scrollValue
            adjustPlaybackSpeed(shortenedSpeed)
            binding.multiply.text = "%.2f X".format(shortenedSpeed) // Show single update
        }

        // Each picker change pauses the preview, converts the raw position to a speed and
        // re-applies it through adjustPlaybackSpeed.
        scrollPicker.setOnScrollChangedListener({ newValue ->
                val rawScrollValue = newValue.toInt()
            Log.d("value log", "Raw Scroll Value: $rawScrollValue") // Debug log

            // Pause video if playing
            if (binding.videoLoader.isPlaying) {
                binding.videoLoader.pause()
            }

            // Map and shorten scroll value
            val scrollValue = mapValue(rawScrollValue)
            // Clamped to 0.1–2.0: raw 0 maps to -0.15 and becomes 0.1, raw 320 maps to 0.925, raw
            // 640 maps to exactly 2.0.
            val shortenedSpeed = if (scrollValue > 2.0f) 2.0f else if (scrollValue < 0.1f) 0.1f else scrollValue
            adjustPlaybackSpeed(shortenedSpeed)
            currentSpeed = shortenedSpeed

            // Format value to 2 decimal places
            val formattedSpeed = "%.2f".format(currentSpeed)

            Log.d("value log", "Mapped and formatted speed: $formattedSpeed")

            // Update UI
            binding.multiply.text = "$formattedSpeed X"
        }, 200L)


        // Save button
        ClickShrinkUtils.applyClickShrink(binding.saveBtn)
        binding.saveBtn.setOnClickListener {
            showProgress()
            Log.d("TAG", "onCreate: save btn clicked")
            Log.d("TAG", "onCreate: $filePath")
            // The callback only dismisses the dialog; navigation and toasts happen inside
            // processVideo.
            processVideo(filePath!!, currentSpeed, isMute, { success ->
                if (success) {
                    Log.d("FFmpeg", "Video processed successfully!")
                    progressDialog.dismiss()
                } else {
                    Log.e("FFmpeg", "Failed to process video")
                    progressDialog.dismiss()
                }
            }, this)
        }
    }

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
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        // Pausing through the toggle also flips the play and pause icons.
        if (binding.videoLoader.isPlaying) {
            onClickVideoPlayPause()
        }
    }
    fun getRandomIntegerBetweenRange(min: Int, max: Int): Int {
        // Includes both ends: for min 1 and max 3, Math.random() * 3 truncates to 0–2, giving 1–3.
        return (Math.random() * (max - min + 1)).toInt() + min
    }

    fun formatTime(milliseconds: Int): String {
        // Whole seconds only, e.g. 125400 ms gives 125 s and "02:05".
        val totalSeconds = milliseconds / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return "%02d:%02d".format(minutes, seconds)
    }
        /**
         * Pauses, swaps in a prepared listener carrying the new speed, then resumes; the speed,
         * volume and seek-bar range reach the player only when that listener runs, and each call
         * replaces the previous listener.
         */
        private fun adjustPlaybackSpeed(speed: Float) {
            if (binding.videoLoader != null) {
                try {

                    binding.videoLoader!!.pause()
                    // Wait until the media is prepared to set the playback params
                    binding.videoLoader!!.setOnPreparedListener { mp ->
                        myMediaPlayer = mp
                        // PlaybackParams can only be set on a prepared player, which is why this
                        // sits inside the listener.
                        val params = PlaybackParams().setSpeed(speed) // Set desired speed
                            mp.playbackParams = params // Apply playback speed
                            mp.start() // Start playback after setting speed
                        binding.durationFrom.text = formatTime(mp.duration)
                        val durationMs: Float = mp.duration.toFloat()
                        // The shown end time is the length after the speed change, e.g. 60000 ms
                        // at 2.0 gives 30000 ms, "00:30", and at 0.5 gives "02:00".
                        val newEndTime: Int = (durationMs / speed).toInt()
                        binding.durationTo.text = formatTime(newEndTime)
                        binding.seekDurationTo.text = formatTime(newEndTime)
                        if (isMute) {
                            mp.setVolume(0f, 0f)
                        } else {
                            mp.setVolume(1f, 1f)
                        }
                        // The max stays in source milliseconds, matching currentPosition and
                        // seekTo, so the bar does not scale with speed.
                        binding.seekBar.max = mp.duration
                        updateSeekBar()
                    }
                    // Continue playing
                    binding.videoLoader!!.resume()
                    // Update text after adjusting speed
                    val durationMs: Float = binding.videoLoader.duration.toFloat()
                    // Runs right away with the view's current duration, before the listener has
                    // fired for this speed.
                    val newEndTime: Int = (durationMs / speed).toInt()
                    binding.durationTo.text = formatTime(newEndTime)
                    binding.seekDurationTo.text = formatTime(newEndTime)
                } catch (e: IllegalArgumentException) {
                    Log.e("VideoSpeedActivity", "Invalid PlaybackParams: " + e.message)
                } catch (e: IllegalStateException) {
                    Log.e("VideoSpeedActivity", "MediaPlayer not in a valid state: " + e.message)
                }

             } else {
            Log.e("VideoSpeedActivity", "VideoLoader is null or not initialized.")
        }
    }

    /**
     * Splits on the last dot: "clip.v2.mp4" gives ("clip.v2", "mp4"), "README" gives ("README",
     * "").
     */
    fun getFilePrefixAndExtn(filePath: String): Pair<String, String> {
        val file = File(filePath)
        val fullName = file.name // Extract only the file name
        val extension = fullName.substringAfterLast('.', "") // Get the extension
        val prefix = if (extension.isNotEmpty()) fullName.substringBeforeLast('.') else fullName
        return Pair(prefix, extension)
    }

    /**
     * Keeps the two icons in step with the real playing state of the view.
     */
    private fun onClickVideoPlayPause() {
        // Check if video is playing, then pause it, otherwise start it
        if (binding.videoLoader.isPlaying) {
            // Make play button visible and pause button hidden
            binding.iconVideoPlay.visibility = View.VISIBLE
            binding.iconVideoPause.visibility = View.GONE
            // Pause video
            binding.videoLoader.pause()
            Log.d("TESTING", " PAUSE")
        } else {
            // Hide play button and show pause button
            binding.iconVideoPlay.visibility = View.GONE
            binding.iconVideoPause.visibility = View.VISIBLE
            // Start video
            binding.videoLoader.start()
            Log.d("TESTING", " PLAY")
        }
    }


    /**
     * Builds an FFmpeg argument array from speed and isMute, runs it asynchronously and reports
     * the result through onComplete.
     */
    fun processVideo(
        inputPath: String,
        speed: Float,
        isMute: Boolean,
        onComplete: (Boolean) -> Unit,
        context: Context
    ) {


        // Timestamps are scaled by the inverse of the speed: 2.0 gives 0.5*PTS (half as long),
        // 0.25 gives 4.0*PTS.
        val videoFilter = "setpts=${1 / speed}*PTS"
        // atempo takes 0.5 at least, so a lower speed is reached by chaining 0.5 steps.
        var tempo = speed
        var tempoSteps = ""
        // For speed 0.2: two 0.5 steps bring tempo to 0.8, giving
        // "atempo=0.5,atempo=0.5,atempo=0.8", whose product is 0.2; speeds of 0.5 or more add no
        // steps.
        while (tempo < 0.5f) {
            tempoSteps += "atempo=0.5,"
            tempo /= 0.5f
        }
        val audioFilter = if (isMute) "anullsrc" else "${tempoSteps}atempo=$tempo"
        val fileName = "video_${System.currentTimeMillis()}.mp4"
        val fileOut = getOutputDirectory(this, this, "Video Speed", "Video Speed Adjusted", "mp4")


        // With -an the audio stream is dropped, so only the video filter is applied.
        val command = if (isMute) {
            arrayOf(
                "-i", inputPath,
                "-filter:v", videoFilter, // Apply video speed effect only
                "-an", // Remove audio
                fileOut.absolutePath
            )
        } else {
            // The filter graph labels the sped-up streams [v] and [a], and the two -map options
            // pick exactly those for the output.
            arrayOf(
                "-i", inputPath,
                "-filter_complex",
                "[0:v]$videoFilter[v];[0:a]$audioFilter[a]", // Apply filters
                "-map", "[v]",
                "-map", "[a]",
                fileOut.absolutePath
            )
        }

        // Either branch calls onComplete, which dismisses the progress dialog.
        FFmpeg.executeAsync(command) { _, returnCode ->
            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                // Registers the new file so media apps can list it; the callback only logs.
                MediaScannerConnection.scanFile(context, arrayOf(fileOut.absolutePath), null) { path, uri ->
                    Log.d("MediaScanner", "Scanned $path: $uri")
                }
                Toast.makeText(this, "Video Saved at ${fileOut.absolutePath}", Toast.LENGTH_SHORT).show()
                onComplete(true)
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and
                // finishes the activities above it, including this one.
                val intent = Intent(this, MainActivity::class.java).apply {
                    putExtra("navigateTo", R.id.folderFragment)
                    putExtra("selectedTab", "Video Speed") // Pass the tab you want to show
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                startActivity(intent)
            } else {
                Toast.makeText(this, "Failed to save video", Toast.LENGTH_SHORT).show()
                onComplete(false)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Handle the back press here
            finish()
        }
        // Returns false even after finishing on the home button.
        return false
    }

    private fun showProgress() {
        // A new dialog is made on each save; it cannot be cancelled, so it stays until onComplete
        // dismisses it.
        this.progressDialog = ProgressDialog(this)
        this.progressDialog.setMessage("Applying Speed...")
        this.progressDialog.setCancelable(false)
        this.progressDialog.show()

    }
    /**
     * Moves the bar only while playing, but updates the position text on every tick.
     */
    private fun updateSeekBar() {
        if (binding.videoLoader.isPlaying) {
            binding.seekBar.progress = binding.videoLoader.currentPosition
        }
        binding.seekDurationFrom.text=formatTime(binding.videoLoader.currentPosition)
        // Reposts itself every 1000 ms until onDestroy. A pending repost is dropped first, so each
        // prepare restarts the one loop instead of adding another.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ updateSeekBar() }, 1000)
    }
    /**
     * Linear map from 0–640 to -0.15–2.0; the result may fall below 0.1, so callers clamp it.
     */
    private fun mapValue(input: Int, inputMin: Int = 0, inputMax: Int = 640,
                   outputMin: Float = -0.15f, outputMax: Float = 2f): Float {
        // Example: input 342 gives 342/640 = 0.534375, times 2.15 = 1.1489, minus 0.15 = 0.9989.
        return (input - inputMin).toFloat() / (inputMax - inputMin) * (outputMax - outputMin) + outputMin
    }

}
