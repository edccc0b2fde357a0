/*
 * Drives the saved-tones screen and the music player under Robolectric. The first test writes
 * three tones into the saved folder. It deletes the first tone through the row's popup menu and
 * the confirm dialog, then taps the new first row. It checks that the started player shows that
 * song and that next moves to the following file. The second test starts the player directly on a
 * two-song list. Through the static mMediaPlayer field, it checks that next releases the old
 * player and leaves a playing one, and that the polling threads end.
 */
package com.cyrovia.mp3cutter.mp3merger

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrovia.mp3cutter.mp3merger.activities.ConvertedAudioFiles
import com.cyrovia.mp3cutter.mp3merger.activities.MusicPlayerActivity
import com.cyrovia.mp3cutter.mp3merger.constants.getSavedFolderPath
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** Job 21: the saved tones are listed, one is deleted after the dialog, a tap plays, next moves on. */
@RunWith(RobolectricTestRunner::class)
class ConvertedAudioFilesTest {

    /**
     * Stops the global Koin context after each test, so the next test can start its own.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun listsDeletesAndPlaysTheSavedTones() {
        val dir = File(getSavedFolderPath(RuntimeEnvironment.getApplication()))
        // The test relies on row 0 being a_tone, and on the rows being b_tone then c_tone after
        // the delete; each tone is 2 s long.
        val tones = listOf("a_tone.mp3", "b_tone.mp3", "c_tone.wav").map { TestSupport.tone(File(dir, it), 2) }
        // The host's part: Robolectric's MediaPlayer is told the tones' length (2 s).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }

        val screen = Robolectric.buildActivity(ConvertedAudioFiles::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals(3, list.adapter!!.itemCount)

        // Row menu -> Delete -> confirm.
        row(0).findViewById<android.view.View>(R.id.uncheckedbox_out_layout).performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        // Delete is picked by its label rather than by its position, so the test still holds if
        // the menu's order changes.
        val deleteAt = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == "Delete" }
        menu.performItemClick(menu.adapter.getView(deleteAt, null, menu), deleteAt, 0)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.yes_delete).performClick()
        // The count is waited for instead of read at once, because the list may update after the
        // click returns.
        TestSupport.waitFor { list.adapter!!.itemCount == 2 }
        assertFalse(tones[0].exists())

        // A tap opens the player on that song; next moves to the following one.
        list.measure(0, 0); list.layout(0, 0, 320, 480)
        row(0).performClick()
        // This is the intent the screen fired. It is then used to build the player as if the
        // system had started it.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(MusicPlayerActivity::class.java.name, started.component!!.className)
        val player = Robolectric.buildActivity(MusicPlayerActivity::class.java, started).setup().get()
        val title = player.findViewById<TextView>(R.id.toolbar_tv)
        // The title shows the file name without its extension.
        assertEquals("b_tone", title.text.toString())
        player.findViewById<android.view.View>(R.id.nextIcon).performClick()
        assertEquals("c_tone", title.text.toString())
    }

    /** Polling threads of the player screen that are alive now. */
    private fun pollers() = Thread.getAllStackTraces().keys.count { t ->
        t.stackTrace.any { it.className.startsWith(MusicPlayerActivity::class.java.name) }
    }

    @Test
    fun nextReleasesTheTrackAndEndsItsPolling() {
        val dir = File(getSavedFolderPath(RuntimeEnvironment.getApplication()))
        val tones = arrayListOf(TestSupport.tone(File(dir, "a_tone.mp3"), 2), TestSupport.tone(File(dir, "b_tone.mp3"), 2))
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        val intent = Intent(RuntimeEnvironment.getApplication(), MusicPlayerActivity::class.java)
            .putExtra("pos", 0).putExtra("songlist", tones)
        val player = Robolectric.buildActivity(MusicPlayerActivity::class.java, intent).setup().get()
        // Next releases the track's player, plays the next, and the old tracks' polling ends.
        val shared = MusicPlayerActivity::class.java.getDeclaredField("mMediaPlayer").apply { isAccessible = true }
        // mMediaPlayer is static, hence get(null). The first player is kept so its state can be
        // checked after the clicks.
        val first = shared.get(null) as MediaPlayer
        // Counts the threads whose stack runs through MusicPlayerActivity before any click, as the
        // baseline.
        val before = pollers()
        repeat(3) { player.findViewById<android.view.View>(R.id.nextIcon).performClick() }
        // Runs the main looper's queued work, so the steps the clicks posted finish before the
        // state checks.
        shadowOf(Looper.getMainLooper()).idle()
        // END is the shadow player's state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        assertTrue((shared.get(null) as MediaPlayer).isPlaying)
        // Gives the old polling loops time to exit before the recount; <= allows for threads that
        // were already running before.
        Thread.sleep(1500)
        assertTrue(pollers() <= before)
    }
}
