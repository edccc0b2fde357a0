/*
 * Records through VoiceRecorderActivity from a fake microphone, pauses and resumes midway, and
 * then checks the saved WAVE file and the VoiceChangerActivity intent that saving starts. The
 * shadow AudioRecord source counts each byte it hands out in bytesRead. That count must stay still
 * while recording is paused. It must also equal the data size written in the file's header, so
 * every byte the recorder read reaches the file exactly once.
 */
package com.cyrovia.mp3cutter.mp3merger

import android.Manifest
import android.os.Looper
import android.view.View
import com.cyrovia.mp3cutter.mp3merger.activities.VoiceChangerActivity
import com.cyrovia.mp3cutter.mp3merger.activities.VoiceRecorderActivity
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.sin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VoiceRecorderTest {
    @After
    fun tearDown() {
        // The source is installed through a static call on the shadow, so it is cleared here to
        // keep later tests from reading this tone.
        ShadowAudioRecord.clearSource()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun recordPauseResumeSave_writesWaveAndOpensVoiceChanger() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // The microphone: a 440 Hz tone delivered in real time (48 kHz, 16-bit mono).
        val bytesRead = AtomicLong()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                // Paces reads to real time at 96000 bytes per second, which is 48000 samples of 2
                // bytes each: a 9600-byte request sleeps 100 ms.
                Thread.sleep(size * 1000L / 96000)
                for (i in 0 until size / 2) {
                    // The sample index starts again at zero on each read, so every buffer begins
                    // at the same phase; an amplitude of 8000 stays well inside the signed 16-bit
                    // range.
                    val s = (8000 * sin(2 * Math.PI * 440 * i / 48000)).toInt()
                    // Each sample is written little-endian, with the low byte first and then the
                    // high byte.
                    data[offset + 2 * i] = s.toByte()
                    data[offset + 2 * i + 1] = (s shr 8).toByte()
                }
                // Counts what the recorder was given, for comparison with the paused stretch and
                // with the header's data size.
                bytesRead.addAndGet(size.toLong())
                return size
            }
        })
        val activity = Robolectric.buildActivity(VoiceRecorderActivity::class.java).setup().get()
        val click = { id: Int -> activity.findViewById<View>(id).performClick() }

        click(R.id.record_btn)
        Thread.sleep(700)
        click(R.id.stop_recording) // pause
        Thread.sleep(300)
        // The 300 ms wait lets a read that was in progress at the pause finish before the count is
        // taken; the next 400 ms must then add nothing.
        val readWhenPaused = bytesRead.get()
        Thread.sleep(400)
        assertEquals(readWhenPaused, bytesRead.get())
        click(R.id.stop_recording) // resume
        Thread.sleep(700)
        click(R.id.save_recording)
        // Advances the main looper by 1100 ms of simulated time so that the work queued by saving
        // runs and the next activity gets started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VoiceChangerActivity::class.java.name, next.component?.className)
        assertEquals("recorder", next.getStringExtra("activity"))
        val wav = File(next.getStringExtra("AUDIO_FILE_PATH")!!)
        assertEquals(listOf("audio"), TestSupport.streams(wav))
        // This is the standard 44-byte PCM WAVE header, read little-endian: format at 20, channels
        // at 22, sample rate at 24, byte rate at 28, bits per sample at 34 and data size at 40.
        val header = ByteBuffer.wrap(wav.readBytes(), 0, 44).order(ByteOrder.LITTLE_ENDIAN)
        val text = { at: Int -> String(wav.readBytes(), at, 4) }
        assertEquals("RIFF" to "WAVE", text(0) to text(8))
        assertEquals(1.toShort(), header.getShort(20)) // PCM
        assertEquals(1.toShort(), header.getShort(22)) // mono
        assertEquals(48000, header.getInt(24))
        // The byte rate is 48000 samples × 1 channel × 2 bytes.
        assertEquals(96000, header.getInt(28))
        assertEquals(16.toShort(), header.getShort(34))
        assertEquals(bytesRead.get(), header.getInt(40).toLong())
        assertEquals(wav.length() - 44, header.getInt(40).toLong())
        // The RIFF size at offset 4 counts everything after its own 8-byte chunk header.
        assertEquals(wav.length() - 8, header.getInt(4).toLong())
    }
}
