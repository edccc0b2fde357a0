/*
 * Tests the voice changer screen on real audio. TestSupport.tone writes a WAV with ffmpeg, and the
 * screen is opened with that path as "AUDIO_FILE_PATH" and "recorder" as "activity". Tapping an
 * effect runs ffmpeg on the file and then shows a BottomSheetDialog preview, so the tests treat a
 * new sheet as the sign that the effect finished. They then check the files written, the save to
 * FinalResultActivity, the player's release on dismiss, the progress dialog after a failed run,
 * which thread ffmpeg logs from, and a screen destroyed mid-run. Robolectric's media player is
 * given each clip's duration by hand.
 */
package com.cyrovia.mp3cutter.mp3merger

import android.content.Intent
import android.os.Looper
import android.view.View
import com.cyrovia.mp3cutter.mp3merger.activities.FinalResultActivity
import com.arthenica.mobileffmpeg.Config
import com.cyrovia.mp3cutter.mp3merger.activities.VoiceChangerActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
        // The ffmpeg log callback is static; left set, it would keep checking threads during later
        // tests.
        Config.enableLogCallback(null)
        org.koin.core.context.stopKoin()
    }

    /**
     * Builds and resumes the screen with the same extras the first test passes by hand.
     */
    private fun open(input: File) = Robolectric.buildActivity(
        VoiceChangerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), VoiceChangerActivity::class.java)
            .putExtra("AUDIO_FILE_PATH", input.path).putExtra("activity", "recorder")
    ).setup()

    private fun applyEffect(activity: VoiceChangerActivity, id: Int): BottomSheetDialog {
        activity.findViewById<View>(id).performClick()
        // The sheet appears only once the effect's processing is done, so waiting for it waits for
        // the effect.
        TestSupport.waitFor { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    @Test
    fun threeEffectsGiveDistinctSound_andSaveGivesMp3() {
        val app = RuntimeEnvironment.getApplication()
        // 3000 ms matches the 3 s tone written just below.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val tone = TestSupport.tone(File(app.cacheDir, "voice.wav"), 3)
        val intent = Intent(app, VoiceChangerActivity::class.java)
            .putExtra("AUDIO_FILE_PATH", tone.path).putExtra("activity", "recorder")
        val activity = Robolectric.buildActivity(VoiceChangerActivity::class.java, intent).setup().get()

        val wavs = listOf(R.id.baby to "baby", R.id.robot to "robot", R.id.ghost to "ghost").map { (id, effect) ->
            val before = ShadowDialog.getLatestDialog()
            activity.findViewById<View>(id).performClick()
            TestSupport.waitFor { ShadowDialog.getLatestDialog().let { it !== before && it is BottomSheetDialog } }
            // Each effect leaves a file in the files dir whose name starts with "voice_<effect>_";
            // single fails if none or several match.
            val wav = app.filesDir.listFiles()!!.single { it.name.startsWith("voice_${effect}_") }
            assertEquals(listOf("audio"), TestSupport.streams(wav))
            // The effect's output lasts more than 1 s of the 3 s input.
            assertTrue(TestSupport.duration(wav) > 1.0)
            // The ghost sheet stays open for the save step below.
            if (id != R.id.ghost) ShadowDialog.getLatestDialog().dismiss()
            // Dropping 44 bytes skips a standard WAV header, so only the sample data is compared.
            wav.readBytes().drop(44)
        }
        // Three distinct sample sets mean no two effects gave the same sound.
        assertEquals(3, wavs.toSet().size)
        // Each sample set has a nonzero byte, so no effect produced silence.
        assertTrue(wavs.all { data -> data.any { it != 0.toByte() } })

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.save_btn).performClick()
        // Peeking leaves the intent queued; nextStartedActivity then takes it off.
        TestSupport.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FinalResultActivity::class.java.name, next.component?.className)
        val mp3 = File(next.getStringExtra("File_Path")!!)
        // The save writes an mp3 under "AppMedia/Voice Changer" in the files dir, and passes its
        // path, extension and base name as extras.
        assertEquals(File(app.filesDir, "AppMedia/Voice Changer"), mp3.parentFile)
        assertEquals("mp3", next.getStringExtra("File_Extension"))
        assertEquals(mp3.nameWithoutExtension, next.getStringExtra("File_Name"))
        assertEquals(listOf("audio"), TestSupport.streams(mp3))
    }

    @Test
    fun closingTheSheet_releasesThePlayer() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val app = RuntimeEnvironment.getApplication()
        val activity = open(TestSupport.tone(File(app.cacheDir, "voice.wav"), 1)).get()
        val sheet = applyEffect(activity, R.id.girl)
        // The player is kept before dismissing so its state can be checked afterwards.
        val player = activity.mediaPlayer!!
        sheet.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // END is the state the shadow player reaches after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun failedEffect_closesTheProgressDialog() {
        // An empty audio file: ffmpeg cannot read it and returns a nonzero code.
        val empty = File(RuntimeEnvironment.getApplication().cacheDir, "empty.mp3").apply { writeBytes(ByteArray(0)) }
        val activity = open(empty).get()
        activity.findViewById<View>(R.id.man).performClick()
        // Right after the tap, the latest dialog is the progress dialog.
        val progress = ShadowDialog.getLatestDialog()
        // The test fails by timeout if the dialog is still showing after 10 s.
        TestSupport.waitFor(10000) { !progress.isShowing }
    }

    @Test
    fun effectAndSave_runFfmpegOffTheMainThread() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val onMain = AtomicBoolean()
        // The callback runs on the thread that emits ffmpeg's log lines, and any line logged on
        // the main thread marks a failure.
        Config.enableLogCallback { if (Looper.myLooper() == Looper.getMainLooper()) onMain.set(true) }
        val app = RuntimeEnvironment.getApplication()
        val activity = open(TestSupport.tone(File(app.cacheDir, "voice.wav"), 1)).get()
        // Runs two ffmpeg jobs, the effect and then the save, and the wait covers both.
        applyEffect(activity, R.id.boy).findViewById<View>(R.id.save_btn)!!.performClick()
        TestSupport.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertFalse(onMain.get())
    }

    @Test
    fun leavingWhileProcessing_showsNoPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val app = RuntimeEnvironment.getApplication()
        val controller = open(TestSupport.tone(File(app.cacheDir, "voice.wav"), 1))
        val activity = controller.get()
        activity.findViewById<View>(R.id.robot).performClick()
        // The screen is destroyed right after the tap, before the effect can finish.
        controller.pause().stop().destroy()
        // Long enough for the effect and the preview conversion to finish.
        repeat(60) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // No preview sheet may appear and no player may remain once the screen is gone.
        assertFalse(ShadowDialog.getLatestDialog() is BottomSheetDialog)
        assertNull(activity.mediaPlayer)
    }
}
