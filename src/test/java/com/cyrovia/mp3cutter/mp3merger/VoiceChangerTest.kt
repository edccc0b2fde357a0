package com.cyrovia.mp3cutter.mp3merger

import android.content.Intent
import android.view.View
import com.cyrovia.mp3cutter.mp3merger.activities.FinalResultActivity
import com.cyrovia.mp3cutter.mp3merger.activities.VoiceChangerActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class VoiceChangerTest {
    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    @Test
    fun threeEffectsGiveDistinctSound_andSaveGivesMp3() {
        val app = RuntimeEnvironment.getApplication()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val tone = TestSupport.tone(File(app.cacheDir, "voice.wav"), 3)
        val intent = Intent(app, VoiceChangerActivity::class.java)
            .putExtra("AUDIO_FILE_PATH", tone.path).putExtra("activity", "recorder")
        val activity = Robolectric.buildActivity(VoiceChangerActivity::class.java, intent).setup().get()

        val wavs = listOf(R.id.baby to "baby", R.id.robot to "robot", R.id.ghost to "ghost").map { (id, effect) ->
            val before = ShadowDialog.getLatestDialog()
            activity.findViewById<View>(id).performClick()
            TestSupport.waitFor { ShadowDialog.getLatestDialog().let { it !== before && it is BottomSheetDialog } }
            val wav = app.filesDir.listFiles()!!.single { it.name.startsWith("voice_${effect}_") }
            assertEquals(listOf("audio"), TestSupport.streams(wav))
            assertTrue(TestSupport.duration(wav) > 1.0)
            if (id != R.id.ghost) ShadowDialog.getLatestDialog().dismiss()
            wav.readBytes().drop(44)
        }
        assertEquals(3, wavs.toSet().size)
        assertTrue(wavs.all { data -> data.any { it != 0.toByte() } })

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.save_btn).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FinalResultActivity::class.java.name, next.component?.className)
        val mp3 = File(next.getStringExtra("File_Path")!!)
        assertEquals(File(app.filesDir, "AppMedia/Voice Changer"), mp3.parentFile)
        assertEquals("mp3", next.getStringExtra("File_Extension"))
        assertEquals(mp3.nameWithoutExtension, next.getStringExtra("File_Name"))
        assertEquals(listOf("audio"), TestSupport.streams(mp3))
    }
}
