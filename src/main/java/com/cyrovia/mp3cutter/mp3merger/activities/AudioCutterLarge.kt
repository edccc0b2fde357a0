/*
 * Plays the audio named by the "FILE_PATH" extra and lets the user mark a start and end on a range
 * seek bar. It then passes a cleaned path and both bounds, in whole seconds, to
 * AudioCutOptionActivity. onValueChanged keeps minVal and maxVal in step with the thumbs. play()
 * uses those bounds to schedule a stop at the selection's end on stopHandler. While audio plays, a
 * Timer feeds random amplitudes to the waveform view every 100 ms until pause() or the completion
 * listener cancels it. setupRangeSeekBar reads mp.duration, so onCreate runs it after the player
 * is built, and onDestroy releases the player.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import com.innovattic.rangeseekbar.RangeSeekBar
import com.realpacific.clickshrinkeffect.applyClickShrink
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.constants.milliSecondsToTimer
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityAudioCutterLargeBinding
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class AudioCutterLarge : BaseActivity(), RangeSeekBar.SeekBarChangeListener {

    private val binding: ActivityAudioCutterLargeBinding by lazy {
        ActivityAudioCutterLargeBinding.inflate(layoutInflater)
    }
    private var mp: MediaPlayer? = null
    /**
     * Selection bounds in milliseconds, taken from the thumbs; they set the cut extras, the
     * auto-stop delay and the rewind point.
     */
    private var maxVal: Long = 0
    private var minVal: Long = 0
    private var timer: Timer? = null
    /**
     * Main-thread handler for the auto-stop; play() clears it before posting, so at most one stop
     * is pending.
     */
    private val stopHandler = Handler(Looper.getMainLooper())
    private var mFilename: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        hideSystemUI(this)
        binding.toolbar.imgSort.visibility = View.GONE
        binding.toolbar.imgSearch.visibility = View.GONE
        checkAds()

        val extras = intent.extras
        mFilename = extras?.getString("FILE_PATH")
        mFilename = mFilename?.replaceFirst("file://".toRegex(), "")
        mFilename = mFilename?.replace("%20".toRegex(), " ")

        // The player is built from the raw extra, not from the cleaned mFilename.
        val filePath = intent.extras?.getString("FILE_PATH")
        if (!filePath.isNullOrEmpty()) {
            try {
                // MediaPlayer.create returns null when it cannot open the source, so mp may stay
                // null; later mp?. calls then do nothing and the bar's max becomes 0.
                mp = MediaPlayer.create(this, Uri.parse(filePath))
                mp?.setOnPreparedListener { mediaPlayer ->
                    createTimeLabel(mediaPlayer.duration)
                }
                // At the end of the track, playback rewinds to the selection start and the
                // waveform timer stops.
                mp?.setOnCompletionListener { mediaPlayer ->
                    mediaPlayer?.seekTo(minVal.toInt())
                    stopDrawing()
                }
            } catch (e: Exception) {
                Log.e("AudioCutter", "Error creating MediaPlayer: ${e.localizedMessage}")
                e.printStackTrace()
            }
        } else {
            Log.e("AudioCutter", "Invalid or empty file path.")
        }


        // Must come after the player is created, because the bar's maximum is read from
        // mp.duration.
        setupRangeSeekBar()
        binding.toolbar.toolbarTv.text = getString(R.string.cutting_audio)
        setSupportActionBar(binding.toolbar.toolbar)

        supportActionBar!!.apply {
            this.setHomeAsUpIndicator(R.drawable.ic_back)
            setDisplayHomeAsUpEnabled(true)
            this.setHomeButtonEnabled(true)
        }

        binding.cutBtn.applyClickShrink()
        binding.cutBtn.setOnClickListener {
            val intent = Intent(this, AudioCutOptionActivity::class.java)
            intent.putExtra("File_path", mFilename)
            // Bounds are truncated to whole seconds, so a start of 12,750 ms is sent as "12".
            intent.putExtra("start_time", convertIntoSeconds(minVal).toString())
            intent.putExtra("end_time", convertIntoSeconds(maxVal).toString())
            startActivity(intent)
        }

        binding.startPlus.applyClickShrink()
        binding.startPlus.setOnClickListener {
            // Each tap moves the start thumb by 500 ms and refreshes its label directly; minVal
            // follows only if the bar reports the change through onValueChanged.
            binding.rangeSeekBar.minThumbValue = binding.rangeSeekBar.minThumbValue + 500
            binding.starttext.text =
                binding.rangeSeekBar.minThumbValue.toLong().milliSecondsToTimer()
        }
        binding.startMinus.applyClickShrink()
        binding.startMinus.setOnClickListener {
            binding.rangeSeekBar.minThumbValue = binding.rangeSeekBar.minThumbValue - 500
            binding.starttext.text =
                binding.rangeSeekBar.minThumbValue.toLong().milliSecondsToTimer()
        }
        binding.endPlus.applyClickShrink()
        binding.endPlus.setOnClickListener {
            // Same 500 ms step for the end thumb; maxVal likewise depends on onValueChanged.
            binding.rangeSeekBar.maxThumbValue = binding.rangeSeekBar.maxThumbValue + 500
            binding.endtext.text =
                binding.rangeSeekBar.maxThumbValue.toLong().milliSecondsToTimer()
        }
        binding.endMinus.applyClickShrink()
        binding.endMinus.setOnClickListener {
            binding.rangeSeekBar.maxThumbValue = binding.rangeSeekBar.maxThumbValue - 500
            binding.endtext.text =
                binding.rangeSeekBar.maxThumbValue.toLong().milliSecondsToTimer()
        }
        // back button in music
        binding.previousBtn.applyClickShrink()
        binding.previousBtn.setOnClickListener {

            // Jumps back 5 s but not below zero: at 3,200 ms it seeks to 0.
            val newPosition = (mp!!.currentPosition - 5000).coerceAtLeast(0)
            mp!!.seekTo(newPosition)

        }
        // forward button in music
        binding.nextBtn.applyClickShrink()
        binding.nextBtn.setOnClickListener {
            // Jumps ahead 5 s, clamped to the track length so the seek never passes the end.
            val newPosition = (mp!!.currentPosition + 5000).coerceAtMost(mp!!.duration)
            mp!!.seekTo(newPosition)
        }

        binding.play.applyClickShrink()
        binding.play.setOnClickListener {
            // Taps are ignored when no player could be created.
            if (mp == null) {
                return@setOnClickListener
            }
            try {
                play()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen; false is returned in every case.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return false
    }


    /**
     * Toggles playback: a stopped player starts along with the waveform and shows the pause icon,
     * while a playing one is paused.
     */
    private fun play() {
        if (mp != null) {
            if (!mp!!.isPlaying) {
                mp!!.start()
                startDrawing()
                binding.play.setImageResource(R.drawable.ic_video_pause)
            } else {
                pause()
            }
        } else {
            pause()
        }
        // Stops playback after the selection's length, counted from this click, then rewinds to
        // the start; with min 10,000 and max 25,000 it pauses 15 s later. Each click drops the
        // earlier stop, and only a click that starts playback schedules a new one.
        stopHandler.removeCallbacksAndMessages(null)
        if (mp?.isPlaying == true) stopHandler.postDelayed({
            pause()
            mp?.seekTo(minVal.toInt())
        }, (maxVal - minVal))
        Log.d("MAX", "max value$maxVal")
        Log.d("MAX", "min value$minVal")
    }


    /**
     * Does nothing unless audio is playing; otherwise it pauses, stops the waveform and restores
     * the play icon.
     */
    private fun pause() {
        if (mp == null) return
        if (mp!!.isPlaying) {
            mp!!.pause()
            stopDrawing()
            binding.play.setImageResource(R.drawable.ic_video_play)
        }
    }

    private fun stopDrawing() {
        // A cancelled Timer cannot be rescheduled, which is why startDrawing creates a new one
        // each time.
        timer?.cancel()
    }

    private fun startDrawing() {
        // Ticks on a background thread, first at once and then every 100 ms; the view update is
        // posted to the UI thread because views may only be changed there.
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                val i = getRandomIntegerBetweenRange(1000, 10000)
                runOnUiThread {
                    binding.audioRecordView.update(i)
                }
            }
        }, 0, 100)
    }

    fun getRandomIntegerBetweenRange(min: Int, max: Int): Int {
        // Inclusive of both ends: for 1000 to 10000, Math.random() in [0, 1) times 9001 truncates
        // to 0 through 9000, plus 1000.
        return (Math.random() * (max - min + 1)).toInt() + min
    }

    override fun onStartedSeeking() {
        Log.i("TAG", "Started seeking.")
    }

    override fun onStoppedSeeking() {
        Log.i("TAG", "Stopped seeking.")
    }

    /**
     * Called as the thumbs move. It moves playback to the new start and stores both bounds for the
     * cut and the auto-stop.
     */
    override fun onValueChanged(minThumbValue: Int, maxThumbValue: Int) {
        binding.starttext.text = minThumbValue.toLong().milliSecondsToTimer()
        binding.endtext.text = maxThumbValue.toLong().milliSecondsToTimer()
        mp?.seekTo(minThumbValue)
        maxVal = maxThumbValue.toLong()
        minVal = minThumbValue.toLong()

        Log.i("TAG", "Selected range is from $minThumbValue to $maxThumbValue")
    }

    private fun setupRangeSeekBar() {
        // The bar spans the track in milliseconds, or 0 when there is no player; the initial thumb
        // positions then seed minVal, maxVal and both labels.
        binding.rangeSeekBar.setMax(mp?.duration ?: 0)
        binding.rangeSeekBar.setSeekBarChangeListener(this)
        maxVal = binding.rangeSeekBar.maxThumbValue.toLong()
        minVal = binding.rangeSeekBar.minThumbValue.toLong()
        binding.starttext.text = minVal.milliSecondsToTimer()
        binding.endtext.text = maxVal.milliSecondsToTimer()

    }

    private fun convertIntoSeconds(milliSeconds: Long): Long =
        TimeUnit.MILLISECONDS.toSeconds(milliSeconds)


    /**
     * Formats milliseconds as m:ss. For example, 75,400 ms is 75 s, which gives "1:15", and 65,000
     * ms pads the seconds to give "1:05".
     */
    fun createTimeLabel(duration: Int): String {
        val timeLabel: String
        val totalSeconds = duration / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        timeLabel = "$minutes:"

        return if (seconds < 10)
            "${timeLabel}0$seconds"
        else "$timeLabel$seconds"
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the screen leaves the foreground.
        pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        pause()
        // Releases the player's resources; setting mp to null makes later mp?. calls do nothing.
        mp?.release()
        mp = null
    }

    // MARK: - Fetch and show native ad

    private fun showNative() {
        // Shows the ad container, then loads a small native ad into its frame with a shimmer
        // placeholder; the completion callback is empty.
        binding.adLayoutNative?.root?.visibility = View.VISIBLE

        NativeAdsManager.loadAndShowNativeAd(
            activity = this,
            shimmerContainer = binding.adLayoutNative.shimmerContainerSmall,
            adUnitId = resources.getString(R.string.admob_native_ad_id_audio_cutter),
            layoutResId = R.layout.native_small,
            nativeAdFrame = binding.adLayoutNative.nativeAdFrame
        ) {
        }
    }

    private fun checkAds() {
        // The ad shows only when the remote flag equals 1, a network is connected and nothing has
        // been purchased; otherwise the container is hidden.
        val isEnableCondition =
            RemoteConfigClient.remoteAdSettings.audioCutterNative.value == 1 && isNetworkConnected() && !isPurchased()

        if (isEnableCondition) {
            showNative()
        } else {
            binding.adLayoutNative?.root?.visibility = View.GONE
        }
    }

}
