package com.cyrovia.mp3cutter.mp3merger

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.cyrovia.mp3cutter.mp3merger.activities.TrimVideoActivity
import com.cyrovia.mp3cutter.mp3merger.utils.videoTrimmer.view.RangeSeekBarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoCutTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theTwoEndsMovedTo1And4SecondsCutThreeSecondsIntoVideoCutter() {
        val app = RuntimeEnvironment.getApplication()
        val video = TestSupport.video(File(app.cacheDir, "clip.mp4"), 6)
        // The extras VideoToAudioActivity's cut buttons pass: the path, the typed name, the duration in ms.
        val intent = Intent(app, TrimVideoActivity::class.java)
            .putExtra("Path", video.path)
            .putExtra("name", "my cut")
            .putExtra("Duration", 6000)
        val activity = Robolectric.buildActivity(TrimVideoActivity::class.java, intent).setup().get()

        val bar = activity.findViewById<RangeSeekBarView>(R.id.timeLineBar)
        TestSupport.waitFor { bar.width > 0 }
        fun drag(from: Float, to: Float) {
            val t = SystemClock.uptimeMillis()
            for ((action, x) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
                bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, bar.height / 2f, 0))
            }
        }
        drag(0f, bar.width / 6f)
        drag(bar.width.toFloat(), bar.width * 4 / 6f)
        assertEquals("0:01 - 0:04", activity.findViewById<TextView>(R.id.textTimeSelection).text.toString())

        activity.findViewById<View>(R.id.btSave).performClick()
        val out = File(app.filesDir, "AppMedia/Video cutter/my cut.mp4")
        assertEquals(out.path, TrimVideoActivity.output)
        // ffprobe reads the mp4 only once ffmpeg has finished writing it.
        TestSupport.waitFor { out.exists() && runCatching { TestSupport.duration(out) }.isSuccess }
        assertEquals(3.0, TestSupport.duration(out), 0.2)
        assertEquals(listOf("video", "audio"), TestSupport.streams(out))
    }
}
