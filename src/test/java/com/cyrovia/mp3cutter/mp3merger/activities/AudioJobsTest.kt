/*
 * Drives the audio cut, convert and speed screens through Robolectric, starting from the song
 * list, and then drives the result screen's menu actions. Before each test, one 6 s tone is
 * registered as device media, and every shadow MediaPlayer reports 6000 ms. pickTone opens the
 * list with a type extra and taps the first row. started() waits for the app's next started intent
 * and consumes it. open() checks which screen that intent targets and builds it, so each test
 * walks the same chain of intents the app produces. Two tests read the private player field by
 * reflection to check that it was released.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import co.lorvafen.ruler.widget.ScrollingValuePicker
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.cyrovia.mp3cutter.mp3merger.DeviceMedia
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.TestSupport
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/** Audio cut, convert and speed from Home's entries, and the result screen's rename, download, open-with and close. */
@RunWith(RobolectricTestRunner::class)
class AudioJobsTest {
    /**
     * Read on each use, so the getter returns the application instance of the test that is
     * currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        // One 6 s tone as the only song on the device; tests that need more songs add them.
        DeviceMedia.audio(TestSupport.tone(File(app.cacheDir, "music/tone.mp3"), 6))
        // MediaInfo(6000, 0) reports a 6000 ms duration and no preparation delay for any data
        // source.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(6000, 0) }
    }

    @After
    fun end() {
        // Koin keeps one global context, so it is stopped here to let the next test's application
        // start it again.
        stopKoin()
    }

    /** Home opens the song list with [type]; the user taps the tone; returns what that starts. */
    private fun pickTone(type: String): Intent {
        val list = Robolectric.buildActivity(AudioTrimActivity::class.java,
            Intent(app, AudioTrimActivity::class.java).putExtra("type", type)).setup().get()
        // Row 0 is the tone from device(); findViewHolderForAdapterPosition needs the row laid
        // out, which setup() has already done.
        list.findViewById<RecyclerView>(R.id.listViewTrimSong).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return started()
    }

    private fun started(): Intent {
        // peek leaves the intent queued while polling, and nextStartedActivity then takes it off
        // the queue, so the following call sees the next intent; the 60000 limit covers slow media
        // work.
        TestSupport.waitFor(60000) { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Fails fast if the app started a different screen than the test expects, before that screen
     * is built from the intent.
     */
    private inline fun <reified T : Activity> open(intent: Intent): T {
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** The cutter with 1 s to 4 s marked by its +/- buttons, cut on to the options screen. */
    private fun cutOptions(): AudioCutOptionActivity {
        val cutter = open<AudioCutterLarge>(pickTone("trim"))
        // Two presses on start plus bring the start to 1 s, and four presses on end minus take 2 s
        // off the 6 s end, so each press moves 0.5 s.
        repeat(2) { cutter.findViewById<View>(R.id.start_plus).performClick() }
        repeat(4) { cutter.findViewById<View>(R.id.end_minus).performClick() }
        cutter.findViewById<View>(R.id.cut_btn).performClick()
        // Cutting starts the options screen, which is built from the consumed intent.
        return open(started())
    }

    @Test
    fun cutOneToFourSecondsAsClip() {
        val options = cutOptions()
        options.findViewById<EditText>(R.id.edit_audio_name).setText("clip")
        options.findViewById<View>(R.id.audio_cut).performClick()
        val result = started()
        val clip = File(app.filesDir, "AppMedia/Audio cutter/clip.mp3")
        assertEquals(FinalResultActivity::class.java.name, result.component!!.className)
        assertEquals(clip.path, result.getStringExtra("File_Path"))
        // The 1 s to 4 s selection should give 3 s, within 0.2 s for encoder padding.
        assertEquals(3.0, TestSupport.duration(clip), 0.2)
    }

    @Test
    fun emptyNameIsRefused() {
        val options = cutOptions()
        // The name field is left empty.
        options.findViewById<View>(R.id.audio_cut).performClick()
        assertEquals("Please Enter Audio file name!", ShadowToast.getTextOfLatestToast())
        // peek, not next, so the check does not consume anything; no screen may be queued.
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun convertToWav() {
        val options = open<AudioCutOptionActivity>(pickTone("converter"))
        // Position 1 of the format spinner selects WAV, as the path checked below shows.
        options.findViewById<Spinner>(R.id.spinner_format).setSelection(1)
        TestSupport.waitFor { true }
        options.findViewById<EditText>(R.id.edit_audio_name).setText("tone")
        options.findViewById<View>(R.id.audio_cut).performClick()
        started()
        val wav = File(app.filesDir, "AppMedia/Audio Converter/tone.wav")
        // The converter does not trim, so the whole 6 s tone must survive.
        assertEquals(6.0, TestSupport.duration(wav), 0.1)
    }

    @Test
    fun speedTwo() {
        val speed = open<AudioSpeedActivity>(pickTone("speed"))
        // The user scrolls the ruler to its 2x end and lets it rest.
        speed.findViewById<ScrollingValuePicker>(R.id.myScrollingValuePicker).scrollTo(1457, 0)
        // The speed label updates only after the scroll has settled, so 300 ms of main-looper time
        // is run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("2.00 X", speed.findViewById<TextView>(R.id.multiply).text.toString())
        speed.findViewById<View>(R.id.save_btn).performClick()
        val result = started()
        val out = File(result.getStringExtra("File_Path")!!)
        assertEquals(File(app.filesDir, "AppMedia/Audio Speed"), out.parentFile)
        // The 6 s tone at 2x should last 3 s.
        assertEquals(3.0, TestSupport.duration(out), 0.2)
    }

    @Test
    fun searchPlaceholderRowIsBlankAndOpensNothing() {
        // Adds three 1 s tones next to the tone registered in device().
        DeviceMedia.audio(*listOf(1, 2, 3).map { TestSupport.tone(File(app.cacheDir, "music/tone$it.mp3"), 1) }.toTypedArray())
        val songs = Robolectric.buildActivity(AudioTrimActivity::class.java,
            Intent(app, AudioTrimActivity::class.java).putExtra("type", "trim")).setup().get()
        songs.findViewById<EditText>(R.id.edtSearchBar).setText("tone")
        val list = songs.findViewById<RecyclerView>(R.id.listViewTrimSong)
        // Waits for the filtered list, which holds four rows including the placeholder.
        TestSupport.waitFor { list.adapter!!.itemCount == 4 }
        // Runs the layout pass so that row 2 has a view holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Three matches put the search's placeholder at row 2.
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("", row.findViewById<TextView>(R.id.textViewFileNameMyAudioItem).text.toString())
        // performClick returns false when no click listener is attached, so this row has nothing
        // that could open a screen.
        assertFalse(row.performClick())
    }

    @Test
    fun renameOnTheResultScreen() {
        val clip = TestSupport.tone(File(app.filesDir, "AppMedia/Audio cutter/clip.mp3"), 3)
        val result = open<FinalResultActivity>(Intent(app, FinalResultActivity::class.java)
            .putExtra("File_Path", clip.path).putExtra("File_Name", "clip").putExtra("File_Extension", ".mp3"))
        // Each rename goes through the menu dialog, whose rename entry opens a second dialog; that
        // second dialog is the latest one when the name is typed.
        fun rename(name: String) {
            result.findViewById<View>(R.id.menu_btn).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.rename).performClick()
            val sheet = ShadowDialog.getLatestDialog()
            sheet.findViewById<EditText>(R.id.rename_edit_text).setText(name)
            sheet.findViewById<View>(R.id.rename_btn).performClick()
        }
        // A name that another file has keeps both files, and the screen shows the old name.
        val taken = File(clip.parentFile, "taken.mp3").apply { writeText("other") }
        rename("taken")
        // The taken file's content is checked so that an overwrite would show here, and the clip's
        // existence is checked so that a move would show too.
        assertEquals("other", taken.readText())
        assertTrue(clip.exists())
        assertEquals("clip", result.findViewById<TextView>(R.id.file_name_out).text.toString())
        rename("song")
        val song = File(clip.parentFile, "song.mp3")
        assertTrue(song.exists())
        assertFalse(clip.exists())

        // The screen now works on the renamed file: download offers it and writes its bytes.
        result.findViewById<View>(R.id.menu_btn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.download).performClick()
        // Download starts a document-creation request for a result; EXTRA_TITLE is the file name
        // it suggests.
        val create = shadowOf(result).nextStartedActivityForResult
        assertEquals("song.mp3", create.intent.getStringExtra(Intent.EXTRA_TITLE))
        val document = Uri.parse("content://com.android.providers.downloads.documents/document/1")
        val saved = ByteArrayOutputStream()
        // The shadow resolver hands out this stream for the document URI, so whatever the screen
        // writes can be compared byte for byte.
        shadowOf(app.contentResolver).registerOutputStream(document, saved)
        // Acts as the document picker returning RESULT_OK with the chosen URI, which triggers the
        // copy.
        shadowOf(result).receiveResult(create.intent, Activity.RESULT_OK, Intent().setData(document))
        assertArrayEquals(song.readBytes(), saved.toByteArray())
    }

    /** The result screen on a 3 s clip saved by the cutter. */
    private fun resultOn(clip: File): FinalResultActivity =
        open(Intent(app, FinalResultActivity::class.java)
            .putExtra("File_Path", TestSupport.tone(clip, 3).path).putExtra("File_Name", clip.nameWithoutExtension).putExtra("File_Extension", ".mp3"))

    @Test
    fun downloadOfAFileGoneMeanwhileIsNotReportedComplete() {
        val clip = File(app.filesDir, "AppMedia/Audio cutter/clip.mp3")
        val result = resultOn(clip)
        result.findViewById<View>(R.id.menu_btn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.download).performClick()
        val create = shadowOf(result).nextStartedActivityForResult
        // The file is removed between the request and the picker's answer, so the copy has nothing
        // to read.
        clip.delete()
        val document = Uri.parse("content://com.android.providers.downloads.documents/document/1")
        shadowOf(app.contentResolver).registerOutputStream(document, ByteArrayOutputStream())
        shadowOf(result).receiveResult(create.intent, Activity.RESULT_OK, Intent().setData(document))
        // Only the success message is ruled out; the message shown instead is not fixed by this
        // test.
        assertNotEquals("Download complete", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun openWithGivesTheOtherAppAContentUri() {
        val result = resultOn(File(app.filesDir, "AppMedia/Audio cutter/clip.mp3"))
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("org.player", "org.player.Play"))
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName("org.player", "org.player.Play"),
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("audio/*"); addDataScheme("content"); addDataScheme("file") })
        // FileProvider keeps the roots it first read in this JVM, and each test has its own files dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        result.findViewById<View>(R.id.menu_btn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.open_with).performClick()
        val view = shadowOf(app).nextStartedActivity
        // A content URI instead of a file path, readable through the app's content resolver.
        assertEquals("content", view.data!!.scheme)
        // Reading the URI back must give the clip's exact bytes, which shows that it points at the
        // right file.
        assertArrayEquals(File(app.filesDir, "AppMedia/Audio cutter/clip.mp3").readBytes(), app.contentResolver.openInputStream(view.data!!)!!.readBytes())
    }

    @Test
    fun closingTheResultScreenReleasesItsPlayer() {
        val controller = Robolectric.buildActivity(FinalResultActivity::class.java, Intent(app, FinalResultActivity::class.java)
            .putExtra("File_Path", TestSupport.tone(File(app.filesDir, "AppMedia/Audio cutter/clip.mp3"), 3).path)
            .putExtra("File_Name", "clip").putExtra("File_Extension", ".mp3")).setup()
        // Reads the screen's private player field by reflection to inspect its shadow state.
        val player = FinalResultActivity::class.java.getDeclaredField("mp").apply { isAccessible = true }.get(controller.get()) as MediaPlayer
        // Drives the full close sequence, in the order the platform calls it.
        controller.pause().stop().destroy()
        // The shadow player reaches END only after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    private fun cutterPlayer(cutter: AudioCutterLarge) =
        AudioCutterLarge::class.java.getDeclaredField("mp").apply { isAccessible = true }.get(cutter) as MediaPlayer

    @Test
    fun cutterPreviewStopsOnlyAfterTheLatestPlay() {
        val cutter = open<AudioCutterLarge>(pickTone("trim"))
        // Six presses on end minus take 3 s off the 6 s end, which leaves a 0 s to 3 s selection.
        repeat(6) { cutter.findViewById<View>(R.id.end_minus).performClick() }
        val mp = cutterPlayer(cutter)
        val play = cutter.findViewById<View>(R.id.play)
        // Plays the 0 s to 3 s selection, pauses after 1 s, and plays again half a second later.
        play.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        play.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        play.performClick()
        // 3.5 s after the first play it still plays; it stops 3 s after the latest one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        // A stop timed from the first play would fall due at 3 s, before this check at 3.5 s.
        assertTrue(mp.isPlaying)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // 4.6 s after the first play is 3.1 s after the latest one, just past the 3 s selection.
        assertFalse(mp.isPlaying)
    }

    @Test
    fun cutterReleasesItsPlayerOnClose() {
        // Builds the cutter from the intent that tapping the tone started.
        val controller = Robolectric.buildActivity(AudioCutterLarge::class.java, pickTone("trim")).setup()
        val mp = cutterPlayer(controller.get())
        controller.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).state)
    }
}
