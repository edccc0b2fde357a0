/*
 * Robolectric tests walk the video flow from MultiVideoSelectorActivity into the converter and the
 * merger. Before each test, media-read permissions are granted and two clips are written, with
 * their size registered in the shadow retriever. `select` opens the selector in convert or merge
 * mode, taps rows and Next, and returns the next started intent. Each test then builds the target
 * activity from that intent and checks the files under `filesDir/AppMedia` and the MainActivity
 * intent's `selectedTab`. `stopKoin` after each test clears the global Koin context, so the next
 * test's application can start Koin again.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.Manifest
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.TestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** Video convert and merge, from Home's entries into MultiVideoSelectorActivity. */
@RunWith(RobolectricTestRunner::class)
class VideoMultiSelectTest {
    /**
     * A getter rather than a stored value, because Robolectric builds a fresh Application for each
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by `select` and read again by the search test, which works on the same selector after
     * `select` returns.
     */
    private lateinit var selector: MultiVideoSelectorActivity

    /** Two 3 s videos of one size in the app's Movies folder; the device's retriever reads their size. */
    @Before
    fun videos() {
        // The permissions are granted on the shadow application before any activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        listOf("one", "two").forEach {
            val clip = TestSupport.video(File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "$it.mp4"), 3)
            // The shadow retriever answers only for the exact path string registered, so the key
            // is `clip.path`.
            ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160")
            ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120")
        }
    }

    @After
    fun end() {
        stopKoin()
    }

    /**
     * `rows` are adapter positions, clicked in the given order. It returns null when the selector
     * starts nothing, as when a merge has only one row.
     */
    private fun select(isMerger: Boolean, vararg rows: Int): Intent? {
        selector = Robolectric.buildActivity(MultiVideoSelectorActivity::class.java,
            Intent(app, MultiVideoSelectorActivity::class.java).putExtra("isMerger", isMerger)).setup().get()
        val list = selector.findViewById<RecyclerView>(R.id.recycler_view)
        // `findViewHolderForAdapterPosition` is null for a row that is not laid out, so `!!` fails
        // the test there.
        rows.forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        selector.findViewById<View>(R.id.next_btn).performClick()
        // Runs the main-thread work posted by the Next click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        // `nextStartedActivity` also removes the intent from the shadow's queue.
        return shadowOf(app).nextStartedActivity
    }

    private fun mainOn(tab: String) {
        // `peekNextStartedActivity` leaves the intent queued, so the next line pops the same
        // intent.
        TestSupport.waitFor(60000) { shadowOf(app).peekNextStartedActivity() != null }
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(tab, main.getStringExtra("selectedTab"))
    }

    @Test
    fun convertBothToMkv() {
        val next = select(false, 0, 1)!!
        assertEquals(VideoConverterActivity::class.java.name, next.component!!.className)
        val converter = Robolectric.buildActivity(VideoConverterActivity::class.java, next).setup().get()
        converter.findViewById<View>(R.id.mkv).performClick()
        converter.findViewById<View>(R.id.convert_btn).performClick()
        mainOn("Video Converter")
        // `listFiles` gives no order, so the files are sorted by name before they are compared.
        val out = File(app.filesDir, "AppMedia/Video Converter").listFiles()!!.sortedBy { it.name }
        assertEquals(listOf("mkv", "mkv"), out.map { it.extension })
        // Each converted file must keep the clip's 3 s length, within 0.3 s.
        out.forEach { assertEquals(3.0, TestSupport.duration(it), 0.3) }
    }

    @Test
    fun mergeBoth() {
        val next = select(true, 0, 1)!!
        assertEquals(VideoMergerActivity::class.java.name, next.component!!.className)
        val merger = Robolectric.buildActivity(VideoMergerActivity::class.java, next).setup().get()
        merger.findViewById<View>(R.id.merge_btn).performClick()
        mainOn("Video Merger")
        val merged = File(app.filesDir, "AppMedia/Video Merger").listFiles()!!.single()
        // One 3 s clip after another gives 3 + 3 = 6 s.
        assertEquals(6.0, TestSupport.duration(merged), 0.3)
    }

    @Test
    fun searchShowsOnlyTheSelectedRowAsSelected() {
        // Only the selector's state is used here; the returned intent is ignored.
        select(false, 0)
        val list = selector.findViewById<RecyclerView>(R.id.recycler_view)
        fun name(row: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(R.id.txtFileName).text.toString()
        val other = name(1)
        // Searching for row 1's name should filter the adapter down to that single row.
        selector.findViewById<EditText>(R.id.edtSearchBar).setText(other)
        TestSupport.waitFor { list.adapter!!.itemCount == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(other, name(0))
        // Row 1 was never selected, so its marker stays GONE even though it now sits at position
        // 0.
        assertEquals(View.GONE, row.findViewById<View>(R.id.selector).visibility)
        selector.findViewById<EditText>(R.id.edtSearchBar).setText("")
        TestSupport.waitFor { list.adapter!!.itemCount > 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // With the filter cleared, position 0 is row 0 again, which `select` marked, so its marker
        // is VISIBLE.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.selector).visibility)
    }

    @Test
    fun mergeWithOneIsRefused() {
        // Null means Next started nothing.
        assertNull(select(true, 0))
        assertEquals("At least 2 files are required", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun mergerDropsAFileItCannotRead() {
        // A file that is not a video: the device's retriever refuses it.
        val broken = File(app.cacheDir, "broken.mp4").apply { writeText("not a video") }
        // Exceptions are keyed by DataSource, so the path is wrapped to match the merger's lookup.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(broken.path), IllegalArgumentException())
        val movies = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        val paths = arrayListOf(File(movies, "one.mp4").path, broken.path, File(movies, "two.mp4").path)
        val merger = Robolectric.buildActivity(VideoMergerActivity::class.java,
            Intent(app, VideoMergerActivity::class.java).putStringArrayListExtra("SELECTED_VIDEO_PATHS", paths)).setup().get()
        // Only the two readable clips out of the three paths get rows.
        assertEquals(2, merger.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
