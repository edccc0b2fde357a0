/*
 * Runs the video-cut path end to end. The path goes from Home's video-cut button, to the video
 * list, to the per-video screen in cutter mode, to the trim screen, where two drags on the range
 * bar select 1 s to 4 s of a 6 s clip before saving. The clip is a real file made with ffmpeg, and
 * Robolectric's media player and metadata retriever are given its 6 s duration by hand. After
 * saving, the test waits until ffprobe can read the output, then checks its length and streams.
 * tearDown also clears the process-wide cutter flag that Home's video cut turns on.
 */
package com.cyrovia.mp3cutter.mp3merger

import android.Manifest
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrovia.mp3cutter.mp3merger.activities.MainActivity
import com.cyrovia.mp3cutter.mp3merger.activities.TrimVideoActivity
import com.cyrovia.mp3cutter.mp3merger.activities.VideoToAudioActivity
import com.cyrovia.mp3cutter.mp3merger.activities.trimmerOpen
import com.cyrovia.mp3cutter.mp3merger.utils.videoTrimmer.view.RangeSeekBarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoCutTest {
    @After
    fun tearDown() {
        stopKoin()
        // Home's videoCut leaves the process-wide cutter mode on; the next test starts as a new process would.
        trimmerOpen = false
    }

    @Test
    fun homeVideoCutWithEndsAt1And4SecondsSavesThreeSecondsIntoVideoCutter() {
        val app = RuntimeEnvironment.getApplication()
        // Both media permissions are granted in advance, so no permission request comes between
        // the taps.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        // A 6 s video in the app's Movies folder, which the player knows as 6000 ms.
        TestSupport.video(File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "clip.mp4"), 6)
        // Every media player reports a 6000 ms duration and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(6000, 0) }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The safe call allows for the Home fragment not having its views yet; the wait pumps the
        // looper until the button is shown.
        TestSupport.waitFor { main.findViewById<View>(R.id.video_cut)?.isShown == true }
        main.findViewById<View>(R.id.video_cut).performClick()
        val list = StartSupport.next()
        // Row 0 is taken as the clip written above.
        list.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Peeking leaves the intent queued, so StartSupport.next can still take it.
        TestSupport.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val toCutter = StartSupport.next() as VideoToAudioActivity
        // The shadow retriever answers only for paths registered with it, so the duration is
        // registered under the exact path the screen was given.
        ShadowMediaMetadataRetriever.addMetadata(toCutter.intent.getStringExtra("Path"), MediaMetadataRetriever.METADATA_KEY_DURATION, "6000")
        // Cutter mode: the convert button is hidden, the name and the cut button remain.
        assertEquals(View.GONE, toCutter.findViewById<View>(R.id.convert).visibility)
        toCutter.findViewById<EditText>(R.id.video_name).setText("my cut")
        toCutter.findViewById<View>(R.id.video_cut).performClick()
        val activity = StartSupport.next() as TrimVideoActivity

        val bar = activity.findViewById<RangeSeekBarView>(R.id.timeLineBar)
        // The bar has width 0 until layout, and the drag positions below are fractions of that
        // width.
        TestSupport.waitFor { bar.width > 0 }
        // Sends one down, move and up gesture at the bar's vertical middle, all with the same
        // timestamp.
        fun drag(from: Float, to: Float) {
            val t = SystemClock.uptimeMillis()
            for ((action, x) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
                bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, bar.height / 2f, 0))
            }
        }
        // From the left edge to one sixth of the width, which on a 6 s clip is the 1 s mark,
        // moving the start thumb.
        drag(0f, bar.width / 6f)
        // From the right edge to four sixths, the 4 s mark, so the selection reads 0:01 - 0:04 and
        // lasts 3 s.
        drag(bar.width.toFloat(), bar.width * 4 / 6f)
        assertEquals("0:01 - 0:04", activity.findViewById<TextView>(R.id.textTimeSelection).text.toString())

        activity.findViewById<View>(R.id.btSave).performClick()
        val out = File(app.filesDir, "AppMedia/Video cutter/my cut.mp4")
        // The static output holds the save path: the files dir, "AppMedia/Video cutter/", the name
        // typed above and ".mp4".
        assertEquals(out.path, TrimVideoActivity.output)
        // ffprobe reads the mp4 only once ffmpeg has finished writing it.
        TestSupport.waitFor { out.exists() && runCatching { TestSupport.duration(out) }.isSuccess }
        // The 0.2 s tolerance leaves room for cut points that do not land exactly on 1 s and 4 s.
        assertEquals(3.0, TestSupport.duration(out), 0.2)
        // The cut keeps both streams, listed video first, as ffprobe reports them for this file.
        assertEquals(listOf("video", "audio"), TestSupport.streams(out))
    }
}
