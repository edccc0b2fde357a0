/*
 * Exercises the list in DownloadedFilesActivity. The first test loads two short videos from the
 * app's external files folder and swipes one row away with a synthetic drag, checking that its
 * file is deleted. It then converts the remaining video and checks that the intent to
 * VideoToAudioActivity carries its path and its length in ms. The second test shows that a file
 * the player cannot prepare still reaches the converter, with a Duration of 0. convertFirstRow
 * serves both tests, and it lays out the list first so row 0 has a view holder.
 */
package com.cyrovia.mp3cutter.mp3merger

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrovia.mp3cutter.mp3merger.activities.VideoToAudioActivity
import com.cyrovia.mp3cutter.mp3merger.videoDownloader.DownloadedFilesActivity
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/** Job 20, the list: two downloaded videos shown, one swiped away, the other converted. */
@RunWith(RobolectricTestRunner::class)
class DownloadedFilesTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun listsSwipesAwayAndConverts() {
        val dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null)!!
        val first = TestSupport.video(File(dir, "1000.mp4"), 2)
        val second = TestSupport.video(File(dir, "2000.mp4"), 2)
        // The duration is taken in seconds and multiplied by 1000, then cut to an int: the ms the
        // shadow player reports and the intent must carry.
        val millis = (TestSupport.duration(second) * 1000).toInt()
        // The host's part: Robolectric's MediaPlayer is told the videos' length (both alike).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(millis, 0) }

        val screen = Robolectric.buildActivity(DownloadedFilesActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerFiles)
        TestSupport.waitFor { list.adapter!!.itemCount == 2 }
        // An exact width of 320 px gives the rows a size, so the drag distance can be measured
        // against it.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0); list.layout(0, 0, 320, 480)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // No list order is assumed: the file being swiped is found by the name shown in row 0.
        val swiped = listOf(first, second).single { it.name == row.findViewById<android.widget.TextView>(R.id.fileName).text }

        // A finger drags the row to the right past half its width and lets go.
        val y = row.top + row.height / 2f
        // The whole gesture shares one down time, as a single MotionEvent stream needs.
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, row.width / 2f)
        // Moves from 40 to 300 px in steps of 20, carrying the row right, well past half of 320.
        for (x in 40..300 step 20) touch(MotionEvent.ACTION_MOVE, x.toFloat())
        touch(MotionEvent.ACTION_UP, 300f)
        // Advances the main looper by one second, so the swipe animation finishes and the swipe
        // callback runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the row slides out
        TestSupport.waitFor { list.adapter!!.itemCount == 1 }
        assertFalse(swiped.exists())

        // Convert the one left: the dialog, then VideoToAudioActivity with its path and length.
        val left = listOf(first, second).single { it != swiped }
        val started = convertFirstRow(screen, list)
        assertEquals(VideoToAudioActivity::class.java.name, started.component!!.className)
        assertEquals(left.path, started.getStringExtra("Path"))
        // The Duration extra must equal the length the shadow player reports.
        assertEquals(millis, started.getIntExtra("Duration", -1))
    }

    /** Taps convert on the list's first row and confirms; answers what the screen started. */
    private fun convertFirstRow(screen: DownloadedFilesActivity, list: RecyclerView): Intent {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0); list.layout(0, 0, 320, 480)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.convertToMp3).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.convert_mp).performClick()
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun aVideoThePlayerCannotOpenIsStillConverted() {
        val dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null)!!
        // A few bytes of text under an mp4 name: a file that exists but is not a video.
        val broken = File(dir, "3000.mp4").apply { parentFile!!.mkdirs(); writeText("cut short") }
        // The device's player cannot prepare the broken file.
        ShadowMediaPlayer.addException(org.robolectric.shadows.util.DataSource.toDataSource(broken.path), java.io.IOException("Prepare failed"))

        val screen = Robolectric.buildActivity(DownloadedFilesActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerFiles)
        TestSupport.waitFor { list.adapter!!.itemCount == 1 }
        val started = convertFirstRow(screen, list)
        assertEquals(VideoToAudioActivity::class.java.name, started.component!!.className)
        assertEquals(broken.path, started.getStringExtra("Path"))
        // A Duration of 0, not the -1 default, shows that the extra is still put when the length
        // cannot be read.
        assertEquals(0, started.getIntExtra("Duration", -1))
    }
}
