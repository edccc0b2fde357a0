/*
 * Records microphone PCM to a WAV file, driven by a state machine of STOP, RECORDING and PAUSE.
 * startRecording builds the AudioRecord and starts a worker thread, which streams buffers into the
 * file behind a zeroed header. pauseRecording and resumeRecording only stop and restart the
 * recorder while the worker idles. stopRecording flips the shared volatile state and waits for the
 * worker to write the real header, then frees the recorder. The noise suppressor is tied to the
 * recorder's audio session and follows isNoiseSuppressorActive.
 */
package com.cyrovia.mp3cutter.mp3merger.newRecording

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.NoiseSuppressor
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.concurrent.thread
import kotlin.math.abs

/**
 * Records the microphone through AudioRecord, with waveConfig's settings, into [file] as a WAV:
 * the PCM data follows a 44-byte header whose sizes are written when the recording stops.
 * State changes are reported on the calling thread; amplitude and elapsed seconds on the
 * recording thread.
 */
class AudioWaveRecorder(private val file: File) {
    /**
     * Read when recording starts and again by the worker and header code, so it should stay
     * unchanged from start to stop.
     */
    var waveConfig: WaveConfig = WaveConfig()
    var onStateChangeListener: ((AudioRecorderState) -> Unit)? = null
    var onAmplitudeListener: ((Int) -> Unit)? = null
    var onTimeElapsed: ((Long) -> Unit)? = null

    /** Turns the platform noise suppressor on the recording session on or off, where it exists. */
    var isNoiseSuppressorActive: Boolean = false
        set(value) {
            field = value
            // Takes effect at once if a recorder exists; otherwise startRecording applies it.
            applyNoiseSuppressor()
        }

    /**
     * Volatile because the caller's thread writes it while the worker polls it to decide whether
     * to read, idle or finish.
     */
    @Volatile
    private var state = AudioRecorderState.STOP
    private var audioRecorder: AudioRecord? = null
    private var noiseSuppressor: NoiseSuppressor? = null
    private var recordingThread: Thread? = null

    @SuppressLint("MissingPermission")
    fun startRecording() {
        // Works only from STOP, so a call while recording or paused does nothing.
        if (state != AudioRecorderState.STOP) return
        file.parentFile?.mkdirs()
        // The smallest buffer the platform accepts for these settings, also used as the size of
        // each read.
        val bufferSize = AudioRecord.getMinBufferSize(
            waveConfig.sampleRate, waveConfig.channels, waveConfig.audioEncoding
        )
        val recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            waveConfig.sampleRate, waveConfig.channels, waveConfig.audioEncoding, bufferSize
        )
        audioRecorder = recorder
        applyNoiseSuppressor()
        recorder.startRecording()
        // The state must be RECORDING before the thread starts, since the worker's loop ends at
        // once while it is STOP.
        state = AudioRecorderState.RECORDING
        recordingThread = thread(name = "AudioWaveRecorder") { writeAudioDataToFile(recorder, bufferSize) }
        onStateChangeListener?.invoke(AudioRecorderState.RECORDING)
    }

    fun pauseRecording() {
        if (state != AudioRecorderState.RECORDING) return
        // Set before stopping the recorder, so the worker switches to idling.
        state = AudioRecorderState.PAUSE
        audioRecorder?.stop()
        onStateChangeListener?.invoke(AudioRecorderState.PAUSE)
    }

    fun resumeRecording() {
        if (state != AudioRecorderState.PAUSE) return
        // The recorder runs again before the state flips, so the worker only resumes reading from
        // a running recorder.
        audioRecorder?.startRecording()
        state = AudioRecorderState.RECORDING
        onStateChangeListener?.invoke(AudioRecorderState.RECORDING)
    }

    /** Stops the microphone and returns once the file and its header are complete. */
    fun stopRecording() {
        if (state == AudioRecorderState.STOP) return
        state = AudioRecorderState.STOP
        // Waits for the worker to leave its loop and write the header; only then is the recorder
        // released.
        recordingThread?.join()
        recordingThread = null
        noiseSuppressor?.release()
        noiseSuppressor = null
        audioRecorder?.run {
            // After a pause the recorder is already stopped, so stop is called only if it is still
            // recording.
            if (recordingState == AudioRecord.RECORDSTATE_RECORDING) stop()
            release()
        }
        audioRecorder = null
        onStateChangeListener?.invoke(AudioRecorderState.STOP)
    }

    private fun applyNoiseSuppressor() {
        val recorder = audioRecorder ?: return
        // Created at most once per recorder, and only when switched on and available; switching
        // off later keeps it but disables it.
        if (isNoiseSuppressorActive && noiseSuppressor == null && NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(recorder.audioSessionId)
        }
        noiseSuppressor?.enabled = isNoiseSuppressorActive
    }

    private fun writeAudioDataToFile(recorder: AudioRecord, bufferSize: Int) {
        val data = ByteArray(bufferSize)
        // Bytes per second of audio, e.g. 44100 Hz × 2 channels × 16 bits / 8 = 176400.
        val bytesPerSecond = waveConfig.sampleRate * channelCount() * bitPerSample(waveConfig.audioEncoding) / 8
        var dataLength = 0L
        var lastSecond = -1L
        RandomAccessFile(file, "rw").use { out ->
            out.setLength(0)
            // A zeroed placeholder holds the header's 44 bytes until the data size is known;
            // setLength(0) has already cut any older content.
            out.write(ByteArray(WAVE_HEADER_SIZE))
            while (state != AudioRecorderState.STOP) {
                if (state == AudioRecorderState.PAUSE) {
                    Thread.sleep(10)
                    continue
                }
                val read = recorder.read(data, 0, data.size)
                // Zero or negative results carry no audio and are skipped.
                if (read <= 0) continue
                out.write(data, 0, read)
                dataLength += read
                onAmplitudeListener?.invoke(maxAmplitude(data, read))
                // Whole seconds from bytes written: at 176400 bytes a second, 352800 bytes give 2.
                // The callback fires once per new second, starting with 0.
                val second = dataLength / bytesPerSecond
                if (second != lastSecond) {
                    lastSecond = second
                    onTimeElapsed?.invoke(second)
                }
            }
            out.seek(0)
            out.write(waveHeader(dataLength))
        }
    }

    private fun channelCount(): Int =
        if (waveConfig.channels == AudioFormat.CHANNEL_IN_STEREO) 2 else 1

    private fun maxAmplitude(data: ByteArray, length: Int): Int {
        var max = 0
        if (bitPerSample(waveConfig.audioEncoding) == 8) {
            // 8-bit samples are unsigned around 128; the distance is shifted up 8 bits to the
            // 16-bit scale, e.g. 255 gives 127 shl 8 = 32512.
            for (i in 0 until length) max = maxOf(max, abs((data[i].toInt() and 0xff) - 128) shl 8)
        } else {
            // 16-bit samples are little-endian pairs; the high byte keeps the sign through
            // toShort, e.g. 0x00, 0x80 gives 32768. An odd trailing byte is skipped.
            for (i in 0 until length - 1 step 2) {
                max = maxOf(max, abs(((data[i + 1].toInt() shl 8) or (data[i].toInt() and 0xff)).toShort().toInt()))
            }
        }
        return max
    }

    private fun waveHeader(dataLength: Long): ByteArray {
        val channels = channelCount()
        val bitsPerSample = bitPerSample(waveConfig.audioEncoding)
        val blockAlign = channels * bitsPerSample / 8
        // The RIFF size counts everything after its first 8 bytes (dataLength + 36), and the fmt
        // chunk is 16 bytes with format 1. The byte rate is sampleRate × blockAlign, e.g. 44100 ×
        // 4 = 176400.
        return ByteBuffer.allocate(WAVE_HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt((dataLength + WAVE_HEADER_SIZE - 8).toInt())
            .put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(channels.toShort())
            .putInt(waveConfig.sampleRate).putInt(waveConfig.sampleRate * blockAlign)
            .putShort(blockAlign.toShort()).putShort(bitsPerSample.toShort())
            .put("data".toByteArray()).putInt(dataLength.toInt())
            .array()
    }

    private companion object {
        const val WAVE_HEADER_SIZE = 44
    }
}
