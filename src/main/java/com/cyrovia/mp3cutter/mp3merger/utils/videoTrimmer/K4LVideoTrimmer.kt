/*
 * Lets the user pick a span of a video and cut it out. startMs and endMs hold the span and are
 * moved two ways: by the range bar's thumbs, in percent of duration, or by the step buttons, in
 * clamped milliseconds. Both routes refresh the labels through showRange. The preview plays in the
 * video view while progressUpdater moves the position bar and stops at the span's end. The
 * player's prepared callback sets the duration and resets the span. Saving runs FFmpeg
 * asynchronously and reports through the trim listener.
 */
package com.cyrovia.mp3cutter.mp3merger.utils.videoTrimmer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.cyrovia.mp3cutter.mp3merger.activities.TrimVideoActivity
import com.cyrovia.mp3cutter.mp3merger.constants.milliSecondsToTimer
import com.cyrovia.mp3cutter.mp3merger.databinding.ViewTimeLineBinding
import com.cyrovia.mp3cutter.mp3merger.utils.FileUtils
import com.cyrovia.mp3cutter.mp3merger.utils.videoTrimmer.interfaces.OnK4LVideoListener
import com.cyrovia.mp3cutter.mp3merger.utils.videoTrimmer.interfaces.OnTrimVideoListener
import java.io.File
import java.util.Locale

/**
 * The video trimmer: a preview, the frames of the video under the two ends of the cut, the times
 * and the file size, and a save button that cuts the chosen span with FFmpeg into
 * TrimVideoActivity.output. Times are in milliseconds.
 */
class K4LVideoTrimmer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view itself, so the layout's views become its children.
     */
    private val binding = ViewTimeLineBinding.inflate(LayoutInflater.from(context), this, true)
    private var src: Uri? = null
    /**
     * Zero until the player is prepared or setMaxDuration is called; moveEnd and showPosition
     * check it before dividing.
     */
    private var duration = 0
    private var startMs = 0
    private var endMs = 0
    private var trimListener: OnTrimVideoListener? = null
    private var videoListener: OnK4LVideoListener? = null

    // While the preview plays, the position is shown and playing stops at the end of the span.
    private val progressUpdater = object : Runnable {
        override fun run() {
            val position = binding.videoLoader.currentPosition
            // At or past the span's end, the preview pauses and rewinds to the start.
            if (position >= endMs) {
                pausePreview()
                binding.videoLoader.seekTo(startMs)
            }
            showPosition(binding.videoLoader.currentPosition)
            // Reschedules every 100 ms only while playing, so the loop ends by itself after a
            // pause or completion.
            if (binding.videoLoader.isPlaying) postDelayed(this, 100)
        }
    }

    init {
        // Thumb values are percentages of duration: with 60000 ms, 25 gives 15000 ms. Thumb 0 sets
        // the start, any other thumb the end, and the preview jumps there.
        binding.timeLineBar.onRangeChanged = { index, value ->
            val ms = (duration * value / 100f).toInt()
            if (index == 0) startMs = ms else endMs = ms
            binding.videoLoader.seekTo(ms)
            showRange()
        }
        // Each button moves one end by STEP_MS; moveEnd clamps the result.
        binding.startMinusBtn.setOnClickListener { moveEnd(0, startMs - STEP_MS) }
        binding.startPlusBtn.setOnClickListener { moveEnd(0, startMs + STEP_MS) }
        binding.endMinusBtn.setOnClickListener { moveEnd(1, endMs - STEP_MS) }
        binding.endPlusBtn.setOnClickListener { moveEnd(1, endMs + STEP_MS) }

        binding.iconVideoPlay.setOnClickListener {
            // Playback restarts from the span's start when the position lies outside [startMs,
            // endMs).
            if (binding.videoLoader.currentPosition !in startMs until endMs) binding.videoLoader.seekTo(startMs)
            binding.videoLoader.start()
            binding.iconVideoPlay.visibility = View.GONE
            binding.iconVideoPause.visibility = View.VISIBLE
            post(progressUpdater)
        }
        binding.iconVideoPause.setOnClickListener { pausePreview() }
        binding.videoLoader.setOnCompletionListener { pausePreview() }
        binding.videoLoader.setOnPreparedListener { mp ->
            // The player knows the real length; the span starts out as the whole video.
            setMaxDuration(mp.duration)
            videoListener?.onVideoPrepared()
        }

        binding.handlerTop.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek; the progress set by showPosition does not.
                if (fromUser) binding.videoLoader.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.btSave.setOnClickListener { saveVideo() }
    }

    /** The length of the video; the span is reset to all of it. */
    fun setMaxDuration(maxDuration: Int) {
        duration = maxDuration
        startMs = 0
        endMs = maxDuration
        // The position bar works in milliseconds, so its progress is the playback position
        // directly.
        binding.handlerTop.max = maxDuration
        // Thumbs take percentages: 100 for the end and 0 for the start.
        binding.timeLineBar.setThumbValue(1, 100f)
        binding.timeLineBar.setThumbValue(0, 0f)
        binding.textTime.text = milliSecondsToTimer(maxDuration.toLong())
        showRange()
    }

    fun setOnTrimVideoListener(listener: OnTrimVideoListener) {
        trimListener = listener
    }

    fun setOnK4LVideoListener(listener: OnK4LVideoListener) {
        videoListener = listener
    }

    fun setVideoURI(videoURI: Uri) {
        src = videoURI
        binding.videoLoader.setVideoURI(videoURI)
        binding.timeLineView.setVideo(videoURI)
        binding.textSize.text = FileUtils.formatFileSize(File(videoURI.path ?: "").length())
    }

    fun setVideoInformationVisibility(visible: Boolean) {
        binding.timeText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun destroy() {
        // Drops the pending progress update before stopping playback, so the runnable no longer
        // reads the player.
        removeCallbacks(progressUpdater)
        binding.videoLoader.stopPlayback()
    }

    private fun moveEnd(index: Int, ms: Int) {
        // Before the duration is known, the buttons do nothing.
        if (duration <= 0) return
        // The start stays within [0, endMs] and the end within [startMs, duration], e.g. startMs
        // 500 minus 1000 gives 0.
        if (index == 0) startMs = ms.coerceIn(0, endMs) else endMs = ms.coerceIn(startMs, duration)
        // The thumb follows as a percentage: endMs 45000 of 60000 puts it at 75.
        binding.timeLineBar.setThumbValue(index, (if (index == 0) startMs else endMs) * 100f / duration)
        showRange()
    }

    private fun pausePreview() {
        binding.videoLoader.pause()
        binding.iconVideoPause.visibility = View.GONE
        binding.iconVideoPlay.visibility = View.VISIBLE
        // Also ends the progress loop.
        removeCallbacks(progressUpdater)
    }

    private fun showRange() {
        binding.startText.text = milliSecondsToTimer(startMs.toLong())
        binding.endText.text = milliSecondsToTimer(endMs.toLong())
        binding.textTimeSelection.text =
            "${milliSecondsToTimer(startMs.toLong())} - ${milliSecondsToTimer(endMs.toLong())}"
        showPosition(binding.videoLoader.currentPosition)
    }

    private fun showPosition(position: Int) {
        binding.handlerTop.progress = position
        // Skipped while duration is zero; the time view gets start, end and position as percents.
        if (duration > 0) {
            binding.timeVideoView.update(startMs * 100f / duration, endMs * 100f / duration, position * 100f / duration)
        }
    }

    private fun saveVideo() {
        // With no source path or no output path, the save is skipped without notice.
        val input = src?.path ?: return
        val output = TrimVideoActivity.output ?: return
        pausePreview()
        trimListener?.onTrimStarted()
        // -ss before -i seeks in the input, -t gives the span's length and -y overwrites the
        // output. For example, 15000 to 45000 ms gives -ss 15.000 and -t 30.000.
        val command = arrayOf(
            "-y", "-ss", seconds(startMs), "-i", input, "-t", seconds(endMs - startMs), output
        )
        FFmpeg.executeAsync(command) { _, returnCode ->
            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                trimListener?.getResult(Uri.fromFile(File(output)))
            } else {
                trimListener?.onError("Video cut failed ($returnCode)")
            }
        }
    }

    /**
     * Locale.US keeps a dot as the decimal separator whatever the device locale; 1500 ms gives
     * 1.500.
     */
    private fun seconds(ms: Int) = String.format(Locale.US, "%.3f", ms / 1000.0)

    private companion object {
        /** How far the plus and minus buttons move an end. */
        const val STEP_MS = 1000
    }
}
