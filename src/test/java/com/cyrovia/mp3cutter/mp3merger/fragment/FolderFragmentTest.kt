/*
 * Robolectric tests of FolderFragment over three saved files, each in its own feature folder.
 * `setUp` hosts the fragment in a plain themed activity, and `list`/`names` read each ViewPager2
 * page's RecyclerView. `pick` opens a row's popup and calls its click listener directly. The tests
 * then check the file system, the shown names and the started intents. The last test reaches the
 * same fragment through MainActivity's `onNewIntent` instead of the plain host.
 */
package com.cyrovia.mp3cutter.mp3merger.fragment

import android.app.AlertDialog
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.StartSupport
import com.cyrovia.mp3cutter.mp3merger.TestSupport
import com.cyrovia.mp3cutter.mp3merger.activities.MainActivity
import com.cyrovia.mp3cutter.mp3merger.activities.TrimVideoActivity
import com.cyrovia.mp3cutter.mp3merger.activities.VideoToAudioActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The Folder tab with files saved by three features, in a plain host, then in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class FolderFragmentTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var folder: FolderFragment
    /**
     * Files created in `setUp`; tests check whether they still exist or what they hold.
     */
    private lateinit var speed: File
    private lateinit var cut: File
    private lateinit var merged: File

    @Before
    fun setUp() {
        // Built without `setup()`, so the theme can be set before `onCreate` inflates anything.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        controller.setup()
        val media = File(activity.filesDir, "AppMedia")
        // Last-modified times of 1 000 000, 2 000 000 and 3 000 000 ms put merged, then cut, then
        // speed in newest-first order.
        speed = TestSupport.tone(File(media, "Audio Speed/speed.mp3"), 2).apply { setLastModified(1_000_000L) }
        cut = TestSupport.video(File(media, "Video cutter/cut.mp4"), 2).apply { setLastModified(2_000_000L) }
        merged = TestSupport.tone(File(media, "Audio Merger/merged.mp3"), 2).apply { setLastModified(3_000_000L) }
        folder = FolderFragment()
        // `commitNow` attaches the fragment and its view at once, rather than on a later main-loop
        // pass.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, folder).commitNow()
        settle()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Twenty steps of 50 ms advance the main-looper clock by 1 s, which lets delayed posts run.
     */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * `f<id>` is the tag FragmentStateAdapter gives its page fragments, and the id is the position
     * by default. `!!` fails for a page that was never created.
     */
    private fun list(page: Int): RecyclerView =
        folder.childFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById(R.id.recyclerView)

    /**
     * It needs every row to be laid out, since it reads a view holder for each position.
     */
    private fun names(page: Int): List<String> = list(page).let { rv ->
        (0 until rv.adapter!!.itemCount).map {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvVideoName).text.toString()
        }
    }

    /** Opens the row menu of [row] on the All page and picks [item]. */
    private fun pick(row: Int, item: Int) {
        list(0).findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(R.id.options).performClick()
        // The popup is the latest one shown; its listener is then called directly instead of
        // clicking a menu view.
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        settle()
    }

    @Test
    fun allListsNewestFirstAndTheSheetOpensATabWithOnlyItsOwn() {
        assertEquals(listOf("merged.mp3", "cut.mp4", "speed.mp3"), names(0))
        folder.requireView().findViewById<android.view.View>(R.id.ham_burger).performClick()
        // The latest dialog is the sheet opened by `ham_burger`.
        val grid = ShadowDialog.getLatestDialog().findViewById<android.widget.GridLayout>(R.id.gridLayoutTabs)
        (0 until grid.childCount).map { grid.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tabTextView).text == "Audio Speed" }.performClick()
        settle()
        // The Audio Speed tab is page 10, and it lists only that folder's file.
        assertEquals(listOf("speed.mp3"), names(10))
    }

    @Test
    fun renameAndDeleteFromTheRowMenu() {
        // Row 0 is `merged.mp3`, the newest file.
        pick(0, R.id.rename)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.rename_edit_text).setText("joined.mp3")
        sheet.findViewById<TextView>(R.id.rename_btn).performClick()
        settle()
        assertFalse(merged.exists())
        assertTrue(File(merged.parentFile, "joined.mp3").exists())
        assertEquals(listOf("joined.mp3", "cut.mp4", "speed.mp3"), names(0))

        // After the rename, row 1 is `cut.mp4`.
        pick(1, R.id.delete)
        assertTrue(cut.exists()) // not before the confirmation
        // The positive button confirms the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertFalse(cut.exists())
        assertEquals(listOf("joined.mp3", "speed.mp3"), names(0))
    }

    @Test
    fun renameOntoANameTakenInTheFolderFailsAndKeepsBothFiles() {
        // A 1 s file in the same folder as `merged.mp3` takes the target name.
        val other = TestSupport.tone(File(merged.parentFile, "other.mp3"), 1)
        pick(0, R.id.rename)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.rename_edit_text).setText("other.mp3")
        sheet.findViewById<TextView>(R.id.rename_btn).performClick()
        assertEquals("Failed to rename file", ShadowToast.getTextOfLatestToast())
        assertTrue(merged.exists())
        // A length of still 1 s shows `other.mp3` was not replaced by the 2 s `merged.mp3`.
        assertEquals(1.0, TestSupport.duration(other), 0.1)
    }

    @Test
    fun shareOpenWithAndToAudioOfAVideo() {
        // Shared and opened URIs are expected to go through this FileProvider authority.
        val provider = "content://com.cyrovia.mp3cutter.mp3merger.fileprovider/"
        val started = shadowOf(activity)
        pick(1, R.id.share)
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the send intent in EXTRA_INTENT, and that intent carries the URI in
        // EXTRA_STREAM.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        assertTrue(shared.toString(), shared.toString().startsWith(provider) && shared.toString().endsWith("cut.mp4"))

        pick(1, R.id.open_with)
        val view = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertTrue(view.data.toString().startsWith(provider))

        // The clip's length in seconds times 1000 is registered as milliseconds; for the 2 s clip
        // that is 2000, which the last check compares against.
        ShadowMediaMetadataRetriever.addMetadata(cut.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION,
            (TestSupport.duration(cut) * 1000).toLong().toString())
        pick(1, R.id.convert_to_audio)
        val toAudio = started.nextStartedActivity
        assertEquals(VideoToAudioActivity::class.java.name, toAudio.component!!.className)
        assertEquals(cut.absolutePath, toAudio.getStringExtra("Path"))
        assertEquals(2000, toAudio.getIntExtra("Duration", 0))
    }

    @Test
    fun cutOfAVideoSavesUnderItsNameAndOpensTheVideoCutterTab() {
        ShadowMediaMetadataRetriever.addMetadata(cut.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        pick(1, R.id.cut)
        // The cast fails the test if the cut item started some other activity.
        val trim = StartSupport.next() as TrimVideoActivity
        trim.findViewById<android.view.View>(R.id.btSave).performClick()
        TestSupport.waitFor { shadowOf(trim).peekNextStartedActivity() != null }
        val main = shadowOf(trim).nextStartedActivity
        // The default of 0 makes a missing extra fail the check.
        assertEquals(R.id.folderFragment, main.getIntExtra("navigateTo", 0))
        assertEquals("Video Cutter", main.getStringExtra("selectedTab"))
        // cut.mp4 is taken, so the cut keeps its name with a time after it, and one extension.
        assertTrue(TrimVideoActivity.output, File(TrimVideoActivity.output!!).name.matches(Regex("cut_\\d+\\.mp4")))
    }

    @Test
    fun mainWithNavigateToAndSelectedTabShowsThatTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        // As the producing screens come back to Main.
        main.newIntent(Intent(activity, MainActivity::class.java)
            .putExtra("navigateTo", R.id.folderFragment).putExtra("selectedTab", "Audio Speed"))
        settle()
        // The nav host's child fragment manager holds the current destination; `single()` requires
        // exactly one.
        folder = main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.single() as FolderFragment
        // Page 10 is the same Audio Speed tab the sheet opens in the first test.
        assertEquals(10, folder.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem)
        assertEquals(listOf("speed.mp3"), names(10))
    }
}
