/*
 * Lets the user preview an audio file at a chosen playback speed, then saves a copy at that speed
 * using FFmpeg's atempo filter. onCreate reads a path from the intent, builds a MediaPlayer,
 * starts playback and wires a scrolling picker. Each picker value is mapped to a speed, clamped,
 * applied through PlaybackParams and kept in currentSpeed. While audio plays, a Timer feeds random
 * values to the waveform view every 100 ms, and pausing cancels it. The save button pauses
 * playback, shows a loading view and runs an asynchronous FFmpeg command, which opens
 * FinalResultActivity on success.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.Intent
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.arthenica.mobileffmpeg.Config
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityAudioSpeedBinding
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.utils.getOutputDirectory
import java.io.File
import java.util.Timer
import java.util.TimerTask

class AudioSpeedActivity : AppCompatActivity() {
    private var mp: MediaPlayer? = null
    private var mFilename: String? = null
    private var minVal: Long = 0
    private var maxVal: Long = 0
    private var timer: Timer? = null
    /**
     * Only the picker listener changes this, and saveAudioWithAdjustedSpeed reads it when building
     * the atempo filter.
     */
    private var currentSpeed: Float = 1.0f // Default speed
    private val binding by lazy { ActivityAudioSpeedBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        hideSystemUI(this)

        // Hide toolbar buttons
        binding.toolbar.imgSort.visibility = View.GONE
        binding.toolbar.imgSearch.visibility = View.GONE

        // Retrieve file path from intent
        try {
            mFilename = intent.extras?.getString("FILE_PATH")?.replaceFirst("file://".toRegex(), "")
                ?.replace("%20".toRegex(), " ")
        } catch (e: NullPointerException) {
            // Falls back to the intent's data URI and applies the same cleanup.
            mFilename = intent.data?.toString()
                ?.replaceFirst("file://".toRegex(), "")?.replace("%20".toRegex(), " ")
        }

        if (mFilename == null) {
            Log.e("AudioSpeedActivity", "No file path provided in the intent")
            Toast.makeText(this, "No file provided", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Initialize MediaPlayer
        mp = MediaPlayer.create(this, Uri.parse(mFilename))
        // MediaPlayer.create returns null when the source cannot be prepared, and the activity
        // closes rather than run without a player.
        if (mp == null) {
            Log.e("AudioSpeedActivity", "MediaPlayer creation failed")
            Toast.makeText(this, "Error loading media file", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Shows the unscaled length; durationTo later shows the length at the chosen speed.
        binding.durationFrom.text = formatTime(mp!!.duration)
        // Setup toolbar
        binding.toolbar.toolbarTv.text = getString(R.string.speed)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // The native ad is shown only when the remote flag equals 1, a network is connected and no
        // purchase is recorded; otherwise the ad container is hidden.
        if (RemoteConfigClient.remoteAdSettings.nativeAudioSpeed.value==1 && isNetworkConnected(this) && !isPurchased(this)){
            showNative()
        }else{
            binding.adLayoutNative.root.visibility = View.GONE
        }

        binding.saveBtn.setOnClickListener {
            // Stops the waveform timer and playback before swapping the bottom controls for the
            // loading view, so neither keeps running while FFmpeg works.
            stopDrawing()
            pause()
            mp!!.pause()
            binding.loadingView.visibility = View.VISIBLE
            binding.bottomView.visibility = View.GONE
            saveAudioWithAdjustedSpeed()
        }

        // Play audio when activity starts
        play()

        // Stop drawing on completion
        mp!!.setOnCompletionListener {
            // Without this the timer would keep animating the waveform after the audio ends.
            stopDrawing()
        }

        // Listen for changes in the scrolling value picker
        binding.myScrollingValuePicker.setOnScrollChangedListener({
            // Truncates the picker value before mapping, e.g. 486.7 becomes 486, which maps to
            // about 1.0003 and shows as "1.00 X".
            val scrollingValue = it.toInt()
            // Pause audio while adjusting
            if (mp != null && mp!!.isPlaying) pause()
            // Map the scrolling value to a speed
            val correctedSpeed = mapValue(scrollingValue)

            // Clamp the speed to the 0.1x to 2.0x range
            val validSpeed = when {
                // With the default ranges, mapValue yields 0.5 to 2.0 for inputs 0 to 1457, so
                // these limits only matter outside that input range, e.g. input -400 maps to about
                // 0.088 and is raised to 0.1.
                correctedSpeed < 0.1f -> 0.1f
                correctedSpeed > 2.0f -> 2.0f
                else -> correctedSpeed
            }

            // Adjust playback speed
            adjustPlaybackSpeed(validSpeed)
            // The preview accepts speeds down to 0.1, but saving rejects anything below 0.5.
            currentSpeed = validSpeed
            // Update UI with formatted speed
            val formattedSpeed = String.format("%.2f", validSpeed) // Format speed as x.xx
            Log.d("value log", "Mapped and formatted speed: $formattedSpeed")
            binding.multiply.text = "$formattedSpeed X" // Update TextView with formatted speed
        }, 200)
    }

    /**
     * stop can throw IllegalStateException in some player states, so it is wrapped together with
     * release and a failure is only logged.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopDrawing()
        if (mp != null) {
            try {
                mp!!.stop()
                mp!!.release()
            } catch (e: Exception) {
                Log.e("AudioSpeedActivity", "Error releasing MediaPlayer: ${e.message}")
            }
        }
        // Clearing the field lets the null checks in pause, play and adjustPlaybackSpeed skip work
        // after destruction.
        mp = null
        timer?.cancel()
        timer = null
    }

    private fun play() {
        // The isPlaying guard keeps a second Timer from being created, since startDrawing
        // overwrites the field without cancelling the old one.
        if (mp != null && !mp!!.isPlaying) {
            mp!!.start()
            startDrawing()
        }
        Log.d("MAX", "max value" + maxVal)
        Log.d("MAX", "min value" + minVal)
    }

    /**
     * The timer is cancelled only when the player was actually playing.
     */
    private fun pause() {
        if (mp == null) return
        if (mp!!.isPlaying) {
            mp?.pause()
            stopDrawing() // Stop drawing when paused
        }
    }

    /**
     * The field still holds the cancelled Timer; a cancelled java.util.Timer cannot be
     * rescheduled, so startDrawing always creates a new one.
     */
    private fun stopDrawing() {
        timer?.cancel()
    }

    /**
     * TimerTask.run executes on the Timer's own thread, so the view update is posted through
     * runOnUiThread.
     */
    private fun startDrawing() {
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                val randNumber =
                    getRandomIntegerBetweenRange(10, 10000)
                this@AudioSpeedActivity.runOnUiThread {
                    binding.audioRecordView.update(
                        randNumber
                    )
                }
            }
        }, 0, 100) // update every 100 ms
    }

    /**
     * Math.random is in [0, 1), so the truncated product ranges from 0 to max - min and the result
     * covers min to max inclusive, here 10 to 10000.
     */
    fun getRandomIntegerBetweenRange(min: Int, max: Int): Int {
        return (Math.random() * (max - min + 1)).toInt() + min
    }

    /**
     * Works on whole seconds, e.g. 125500 ms gives "02:05", and minutes do not roll into hours, so
     * 3700000 ms gives "61:40".
     */
    fun formatTime(milliseconds: Int): String {
        val totalSeconds = milliseconds / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Called on every picker change, so it may run many times in quick succession while the user
     * scrolls.
     */
    private fun adjustPlaybackSpeed(speed: Float) {
        if (mp != null) {
            try {
                // Pause playback before adjusting speed
                mp!!.pause()

                // Change speed dynamically
                val params = PlaybackParams().setSpeed(speed)

                // Apply speed and resume playback
                mp!!.playbackParams = params
                // A non-zero speed already resumes a prepared player, so play() would skip the
                // waveform timer that pause() cancelled; it is restarted here instead.
                if (mp!!.isPlaying) startDrawing() else play()

                // The played length shrinks as speed grows, e.g. 180000 ms at 1.5 gives 120000 ms,
                // shown as "02:00".
                binding.durationTo.text =
                    formatTime((mp!!.duration.toFloat() / speed).toInt())

            } catch (e: IllegalArgumentException) {
                Log.e("AudioSpeedActivity", "Invalid PlaybackParams: ${e.message}")
            } catch (e: IllegalStateException) {
                Log.e("AudioSpeedActivity", "MediaPlayer not in a valid state: ${e.message}")
            }
        } else {
            // Reached only when mp is null.
            Log.e("AudioSpeedActivity", "Playback speed adjustment not supported on this device.")
        }
    }

    private fun saveAudioWithAdjustedSpeed() {
        // Prepare output file path for saving
        val outputPath = getOutputDirectory(this, this, "Audio Speed", mFilename!!).absolutePath

        val inputFile = mFilename
        if (!inputFile.isNullOrEmpty()) {
            // Both limits are inclusive, so 0.5 and 2.0 are accepted.
            if (currentSpeed < 0.5f || currentSpeed > 2.0f) {
                Toast.makeText(
                    this,
                    "Speed must be between 0.5 and 2.0",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            val command = arrayOf(
                "-i",  // Input file flag
                inputFile,  // Input file path
                "-filter:a", "atempo=${currentSpeed}",  // Adjust tempo
                "-vn",  // No video processing
                "-y",  // Overwrite without asking
                outputPath // Output file path
            )

            // Enable log callback for debugging
            com.arthenica.mobileffmpeg.Config.enableLogCallback { logMessage ->
                Log.d("FFmpegLog", logMessage.text)
            }

            // Enable statistics callback to track progress
            com.arthenica.mobileffmpeg.Config.enableStatisticsCallback { statistics ->
                Log.d(
                    "FFmpegStats",
                    "frame: ${statistics.videoFrameNumber}, time: ${statistics.time}"
                )
            }

            // Execute the FFmpeg command
            com.arthenica.mobileffmpeg.FFmpeg.executeAsync(command) { executionId, returnCode ->
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    // Used to pass the output's base name and extension to the result screen.
                    val (fileName, fileExtension) = getFilePrefixAndExtn(outputPath)

                    // Start FinalResultActivity
                    val finalIntent = Intent(this, FinalResultActivity::class.java)
                    finalIntent.putExtra("File_Path", outputPath)
                    finalIntent.putExtra("File_Name", fileName)
                    finalIntent.putExtra("File_Extension", fileExtension)

                    binding.loadingView.visibility = View.GONE
                    binding.bottomView.visibility = View.VISIBLE
                    // Finishing before starting the result screen removes this activity from the
                    // back stack.
                    finish()
                    startActivity(finalIntent)
                } else {
                    Toast.makeText(this, "Failed to save adjusted audio", Toast.LENGTH_SHORT)
                        .show()
                    // Restoring the bottom controls lets the user change the speed and try saving
                    // again.
                    binding.loadingView.visibility = View.GONE
                    binding.bottomView.visibility = View.VISIBLE
                    Log.e("FFmpeg", "Command failed with return code: $returnCode")
                }
            }
        } else {
            Toast.makeText(this, "Input file is invalid or missing", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Splits at the last dot, e.g. "/x/song.v2.mp3" gives ("song.v2", "mp3"), and a name with no
     * dot, such as "README", gives ("README", "").
     */
    fun getFilePrefixAndExtn(filePath: String): Pair<String, String> {
        val file = File(filePath)
        val fileName = file.name

        // Get the prefix and extension
        val fileExtension = fileName.substringAfterLast('.', "")
        val filePrefix =
            if (fileExtension.isNotEmpty()) fileName.substringBeforeLast('.') else fileName

        return filePrefix to fileExtension
    }

    /**
     * Always returns false, even after the home item has finished the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return false
    }

    private fun showNative() {
        // Makes the container visible before loading, and the empty onAdLoaded adds nothing once
        // the ad arrives.
        binding.adLayoutNative.root.visibility = View.VISIBLE
        NativeAdsManager.loadAndShowNativeAd(
            this,
            binding.adLayoutNative.shimmerContainerSmall,
            resources.getString(R.string.native_audio_speed),
            R.layout.native_small,
            binding.adLayoutNative.nativeAdFrame,
            onAdLoaded = {
            }
        )
    }

    /**
     * Linear interpolation with the defaults: 0 gives 0.5, 728 gives about 1.2495 and 1457 gives
     * 2.0, while inputs outside 0 to 1457 extrapolate past those ends.
     */
    private fun mapValue(
        input: Int,
        inputMin: Int = 0,
        inputMax: Int = 1457,
        outputMin: Float = 0.5f,
        outputMax: Float = 2.0f
    ): Float {
        // Map input to the output range
        return (input - inputMin).toFloat() / (inputMax - inputMin) * (outputMax - outputMin) + outputMin
    }

}
