/*
 * Drives the merge flow through Robolectric: it selects rows in AudioMergerActivity, presses next,
 * builds ReorderSongsActivity from the started intent, names the output in its dialog and submits.
 * Before each test, three tones of 2, 3 and 4 s are registered as device media and the merger
 * screen is built; one test replaces both with two files of the same name. mergeAs waits for the
 * result intent but leaves it queued, so a test can still read it with nextStartedActivity. Merged
 * lengths are checked as sums of the inputs, within a tolerance.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrovia.mp3cutter.mp3merger.DeviceMedia
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.TestSupport
import com.cyrovia.mp3cutter.mp3merger.adapterClasses.MergeAudioAdapter
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Audio merge from Home's entry: select, reorder, name, merge. */
@RunWith(RobolectricTestRunner::class)
class AudioMergeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var merger: AudioMergerActivity

    @Before
    fun open() {
        // Tones of 2, 3 and 4 s at tone2, tone3 and tone4, which makes a full merge 9 s long.
        DeviceMedia.audio(*listOf(2, 3, 4).map { TestSupport.tone(File(app.cacheDir, "music/tone$it.mp3"), it, 300 * it) }.toTypedArray())
        merger = Robolectric.buildActivity(AudioMergerActivity::class.java, Intent(app, AudioMergerActivity::class.java)).setup().get()
    }

    @After
    fun end() {
        stopKoin()
    }

    /**
     * Taps each listed row and then next; rows must already be laid out to have view holders.
     */
    private fun select(vararg rows: Int) {
        val list = merger.findViewById<RecyclerView>(R.id.listViewMergeAudio)
        rows.forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        merger.findViewById<View>(R.id.next_btn).performClick()
    }

    /** Once the selection has opened the reorder screen, merges under the given name and waits for the result. */
    private fun mergeAs(name: String) {
        // The reorder intent is consumed here, and the result intent, waited for at the end, is
        // left queued.
        TestSupport.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val reorder = Robolectric.buildActivity(ReorderSongsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        reorder.findViewById<View>(R.id.merge_audio).performClick()
        // Pressing merge opens a naming dialog, which is the latest one shown.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_thoughts).setText(name)
        dialog.findViewById<View>(R.id.submit_rating).performClick()
        // Merging can be slow, so the wait is longer than the default.
        TestSupport.waitFor(60000) { shadowOf(app).peekNextStartedActivity() != null }
    }

    @Test
    fun mergeThreeAsMix() {
        select(0, 1, 2)
        mergeAs("mix")
        val result = shadowOf(app).nextStartedActivity
        val mix = File(app.filesDir, "AppMedia/Audio Merger/mix.mp3")
        assertEquals(FinalResultActivity::class.java.name, result.component!!.className)
        assertEquals(mix.path, result.getStringExtra("File_Path"))
        // 2 s + 3 s + 4 s = 9 s, within 0.3 s for joins and encoder padding.
        assertEquals(9.0, TestSupport.duration(mix), 0.3)
    }

    @Test
    fun searchPlaceholderRowIsBlankAndNotSelected() {
        merger.findViewById<EditText>(R.id.edtSearchBar).setText("tone")
        val list = merger.findViewById<RecyclerView>(R.id.listViewMergeAudio)
        // Four rows: three matches plus the search's placeholder.
        TestSupport.waitFor { list.adapter!!.itemCount == 4 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Three matches put the search's placeholder at row 2.
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("", row.findViewById<TextView>(R.id.textViewFileNameMergeItem).text.toString())
        row.performClick()
        // Nothing is selected, so nothing blank would go to the merge.
        assertTrue((list.adapter as MergeAudioAdapter).selectedList.isEmpty())
    }

    @Test
    fun oneSelectedIsRefused() {
        select(0)
        // The refusal appears as a toast and no screen is queued.
        assertEquals(merger.getString(R.string.atleast_2_songs), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun twoFilesOfTheSameNameFromTwoFoldersAreBothMerged() {
        // Two files named tone.mp3 in folders a and b, lasting 2 s and 3 s.
        DeviceMedia.audio(TestSupport.tone(File(app.cacheDir, "music/a/tone.mp3"), 2, 300), TestSupport.tone(File(app.cacheDir, "music/b/tone.mp3"), 3, 600))
        // A new merger is built so that its list holds these two files.
        merger = Robolectric.buildActivity(AudioMergerActivity::class.java, Intent(app, AudioMergerActivity::class.java)).setup().get()
        select(0, 1)
        mergeAs("pair")
        // 2 s + 3 s = 5 s, so both files went into the merge.
        assertEquals(5.0, TestSupport.duration(File(app.filesDir, "AppMedia/Audio Merger/pair.mp3")), 0.3)
    }
}
