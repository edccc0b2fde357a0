/*
 * Drives the video screens through Robolectric: video to audio, speed and compress, the gallery
 * pick, player controls and cleanup on close. deviceKnows runs ffprobe on a real file and feeds
 * its duration, size and bit rate to the shadow MediaPlayer and MediaMetadataRetriever, so the app
 * sees what a device would report. pick builds VideoListActivity with flag extras and taps the
 * first clip. It then tells the device about the path the next screen receives. start() builds
 * that screen, and result() waits for the screen or result intent that a job starts. ffmpeg and
 * ffprobe must be runnable on the host.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrovia.mp3cutter.mp3merger.DeviceMedia
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.TestSupport
import com.cyrovia.mp3cutter.mp3merger.ads.new_.OpenApp
import com.cyrovia.mp3cutter.mp3merger.constants.GlobalClass
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** Video to audio, speed and compress, each from Home's entry into VideoListActivity. */
@RunWith(RobolectricTestRunner::class)
class VideoJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun grant() {
        // Grants the media-read permissions the list needs before it shows its files.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
    }

    @After
    fun end() {
        stopKoin()
    }

    /** The device's media framework: the player and the retriever know [file] as ffprobe reads it. */
    private fun deviceKnows(file: File) {
        // TestSupport.duration gives seconds; a 4.0 s clip becomes 4000 ms.
        val ms = (TestSupport.duration(file) * 1000).toInt()
        // The provider answers for every data source, so the latest call here sets what all
        // players report.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(ms, 0) }
        // Prints the first video stream's width and height and the container's bit rate as
        // key=value lines, with section wrappers turned off.
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
            "stream=width,height:format=bit_rate", "-of", "default=nw=1", file.path).start()
        // Splits each line at its first '=', so width=320 becomes the pair width to 320; a key
        // missing from the output is null in the map.
        val values = probe.inputStream.bufferedReader().readLines().associate { it.substringBefore('=') to it.substringAfter('=') }
        // Registers the values under the file's path, which is the key the app's retriever will
        // look up.
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, ms.toString())
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, values["width"])
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, values["height"])
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_BITRATE, values["bit_rate"])
    }

    /** A 4 s video with sound in the app's Movies folder, picked in the list Home opens with [extras]. */
    private fun pick(vararg extras: Pair<String, Boolean>): Intent {
        // A 4 s video in the app's external Movies folder, where the list looks for videos.
        val clip = TestSupport.video(File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "clip.mp4"), 4)
        deviceKnows(clip)
        val open = Intent(app, VideoListActivity::class.java)
        // Flag extras such as isSpeed and isCompress decide which screen tapping the clip opens.
        extras.forEach { open.putExtra(it.first, it.second) }
        val list = Robolectric.buildActivity(VideoListActivity::class.java, open).setup().get()
        list.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Waits for the tap's intent without consuming it, then takes it.
        TestSupport.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        // Duration is in milliseconds and must be 4000 within 300.
        assertEquals(4000.0, next.getIntExtra("Duration", 0).toDouble(), 300.0)
        // The next screen may get a different path from the one listed, so the device is told
        // about that path as well.
        deviceKnows(File(next.getStringExtra("Path")!!))
        return next
    }

    private fun <T : android.app.Activity> start(next: Intent, type: Class<T>): T {
        assertEquals(type.name, next.component!!.className)
        val screen = Robolectric.buildActivity(type, next).setup().get()
        // Runs work posted during setup, such as player preparation, before the test touches the
        // screen.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /**
     * Jobs run off the main thread and end by starting a screen, so the test polls the queue with
     * a 60000 default limit.
     */
    private fun result(timeoutMs: Long = 60000): Intent {
        TestSupport.waitFor(timeoutMs) { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun videoToMp3() {
        val toAudio = start(pick("isSpeed" to false, "isCompress" to false), VideoToAudioActivity::class.java)
        toAudio.findViewById<EditText>(R.id.video_name).setText("song")
        // Opens the tag dialog, where a title is set for the output's metadata.
        toAudio.findViewById<View>(R.id.edit_tag).performClick()
        val tags = ShadowDialog.getLatestDialog()
        tags.findViewById<EditText>(R.id.title_edit_text).setText("Sine")
        tags.findViewById<View>(R.id.tick_btn).performClick()
        toAudio.findViewById<View>(R.id.convert).performClick()
        val shown = result()
        val song = File(app.filesDir, "AppMedia/Video to Mp3/song.mp3")
        assertEquals(FinalResultActivity::class.java.name, shown.component!!.className)
        assertEquals(song.path, shown.getStringExtra("File_Path"))
        assertEquals(".mp3", shown.getStringExtra("File_Extension"))
        assertEquals(4.0, TestSupport.duration(song), 0.3)
        // Reads only the title tag; csv=p=0 prints the bare value with a trailing newline, which
        // trim removes.
        val title = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format_tags=title", "-of", "csv=p=0", song.path).start()
        assertEquals("Sine", title.inputStream.bufferedReader().readText().trim())
    }

    @Test
    fun emptyNameIsRefused() {
        val clip = TestSupport.video(File(app.cacheDir, "clip.mp4"), 1)
        val toAudio = start(Intent(app, VideoToAudioActivity::class.java).putExtra("Path", clip.path).putExtra("Duration", 1000),
            VideoToAudioActivity::class.java)
        toAudio.findViewById<View>(R.id.convert).performClick()
        assertEquals("Enter File Name", ShadowToast.getTextOfLatestToast())
        // The output folder must not even be created.
        assertFalse(File(app.filesDir, "AppMedia/Video to Mp3").exists())
    }

    @Test
    fun speedDoubledThenMuted() {
        val speed = start(pick("isSpeed" to true, "isCompress" to false), VideoSpeedActivity::class.java)
        // The ruler at 640 reads 2.0 X once the scroll has rested.
        speed.findViewById<HorizontalScrollView>(R.id.myScrollingValuePicker).scrollTo(640, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The label is checked before saving so that a wrong speed fails here rather than in the
        // duration check.
        assertEquals("2.00 X", speed.findViewById<TextView>(R.id.multiply).text.toString())
        speed.findViewById<View>(R.id.save_btn).performClick()
        val main = result()
        // The job ends by opening the main screen on the tab for its output.
        assertEquals("Video Speed", main.getStringExtra("selectedTab"))
        val fast = File(app.filesDir, "AppMedia/Video Speed/Video Speed Adjusted.mp4")
        // 4 s at 2x gives 2 s.
        assertEquals(2.0, TestSupport.duration(fast), 0.3)
        assertTrue("audio" in TestSupport.streams(fast))

        // Muting before a second save makes a new file next to the first.
        speed.findViewById<View>(R.id.muteSwitch).performClick()
        speed.findViewById<View>(R.id.save_btn).performClick()
        result()
        // Exactly one file besides the first must exist, and single() fails otherwise.
        val muted = File(app.filesDir, "AppMedia/Video Speed").listFiles()!!.single { it != fast }
        // The muted output keeps only its video stream.
        assertEquals(listOf("video"), TestSupport.streams(muted))
    }

    @Test
    fun compressSmall() {
        val next = pick("isSpeed" to false, "isCompress" to true)
        val compress = start(next, VideoCompressActivity::class.java)
        compress.findViewById<View>(R.id.small_btn).performClick()
        compress.findViewById<View>(R.id.compress_btn).performClick()
        assertEquals("Video Compress", result().getStringExtra("selectedTab"))
        val small = File(app.filesDir, "AppMedia/Video Compress").listFiles()!!.single()
        // Compression must make the file smaller than its source while keeping the 4 s length.
        assertTrue(small.length() < File(next.getStringExtra("Path")!!).length())
        assertEquals(4.0, TestSupport.duration(small), 0.3)
    }

    // The device's gallery answers ACTION_PICK of videos and hands back a row of its media store: a 4 s clip.
    private fun galleryWithClip(): File {
        val gallery = ComponentName("com.android.gallery3d", "Pick")
        shadowOf(app.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(app.packageManager).addIntentFilterForActivity(gallery,
            IntentFilter(Intent.ACTION_PICK).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("video/*") })
        val clip = TestSupport.video(File(app.cacheDir, "camera/clip.mp4"), 4)
        deviceKnows(clip)
        // Registers the clip through DeviceMedia so that the media store row handed back points at
        // it.
        DeviceMedia.audio(clip)
        return clip
    }

    @Test
    fun galleryPickOpensTheScreenThatTheListOpens() {
        val clip = galleryWithClip()
        val open = Intent(app, VideoListActivity::class.java).putExtra("isSpeed", true)
        val list = Robolectric.buildActivity(VideoListActivity::class.java, open).setup().get()
        list.findViewById<View>(R.id.browseByGallery).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        // Acts as the gallery returning media row 0 with RESULT_OK.
        shadowOf(list).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/video/media/0")))
        val speed = result()
        assertEquals(VideoSpeedActivity::class.java.name, speed.component!!.className)
        // Byte equality allows the app to copy the picked file, as long as it hands on the same
        // content.
        assertEquals(clip.readBytes().toList(), File(speed.getStringExtra("Path")!!).readBytes().toList())
    }

    @Test
    fun speedPauseIconComesBackWhenPlayedAgain() {
        val clip = TestSupport.video(File(app.cacheDir, "clip.mp4"), 1)
        val speed = start(Intent(app, VideoSpeedActivity::class.java).putExtra("Path", clip.path), VideoSpeedActivity::class.java)
        playPauseAndPlayAgain(speed)
    }

    @Test
    fun toAudioPauseIconComesBackWhenPlayedAgain() {
        val clip = TestSupport.video(File(app.cacheDir, "clip.mp4"), 1)
        val toAudio = start(Intent(app, VideoToAudioActivity::class.java).putExtra("Path", clip.path).putExtra("Duration", 1000),
            VideoToAudioActivity::class.java)
        playPauseAndPlayAgain(toAudio)
    }

    /** The user pauses the video with its icon and plays it again: the pause icon is there to pause it once more. */
    private fun playPauseAndPlayAgain(screen: Activity) {
        val video = screen.findViewById<android.widget.VideoView>(R.id.video_loader)
        val play = screen.findViewById<View>(R.id.icon_video_play)
        val pause = screen.findViewById<View>(R.id.icon_video_pause)
        // Playback may start by itself on open; the icon is tapped only if it has not.
        if (!video.isPlaying) play.performClick()
        pause.performClick()
        assertFalse(video.isPlaying)
        assertEquals(View.VISIBLE, play.visibility)
        play.performClick()
        assertTrue(video.isPlaying)
        // While playing, the play icon is hidden and the pause icon shows.
        assertEquals(View.GONE, play.visibility)
        assertEquals(View.VISIBLE, pause.visibility)
    }

    @Test
    fun speedSeekBarTicksOnceASecondAndStopsWithTheScreen() {
        val clip = TestSupport.video(File(app.cacheDir, "clip.mp4"), 1)
        deviceKnows(clip)
        val screen = Robolectric.buildActivity(VideoSpeedActivity::class.java,
            Intent(app, VideoSpeedActivity::class.java).putExtra("Path", clip.path)).setup()
        // Runs a second of main-looper time so that setup's posted work and preparation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The prepared listener is taken from the VideoView's shadow so the test can fire it by
        // hand.
        val prepared = shadowOf(screen.get().findViewById<android.widget.VideoView>(R.id.video_loader)).onPreparedListener
        val time = screen.get().findViewById<TextView>(R.id.seek_duration_from)
        // Two speed changes half a second apart, each preparing the player again.
        prepared.onPrepared(android.media.MediaPlayer.create(app, Uri.fromFile(clip)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        prepared.onPrepared(android.media.MediaPlayer.create(app, Uri.fromFile(clip)))
        time.text = "-"
        // At 1.2 s, a tick timed from the first prepare would already have written the time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals("-", time.text.toString())
        // At 1.5 s, 1 s after the latest prepare, its tick writes the position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("00:00", time.text.toString())

        // After the screen is destroyed, three more seconds must bring no tick.
        screen.pause().stop().destroy()
        time.text = "-"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("-", time.text.toString())
    }

    @Test
    fun speedQuarterWithSoundIsSaved() {
        val clip = TestSupport.video(File(app.cacheDir, "clip.mp4"), 1)
        val speed = start(Intent(app, VideoSpeedActivity::class.java).putExtra("Path", clip.path), VideoSpeedActivity::class.java)
        // A scroll offset of 119 reads 0.25 X once it has settled.
        speed.findViewById<HorizontalScrollView>(R.id.myScrollingValuePicker).scrollTo(119, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("0.25 X", speed.findViewById<TextView>(R.id.multiply).text.toString())
        speed.findViewById<View>(R.id.save_btn).performClick()
        // This job reports with a toast instead of starting a screen, so the test waits for the
        // toast.
        TestSupport.waitFor(60000) { ShadowToast.getLatestToast() != null }
        val slow = File(app.filesDir, "AppMedia/Video Speed/Video Speed Adjusted.mp4")
        assertEquals("Video Saved at ${slow.path}", ShadowToast.getTextOfLatestToast())
        // 1 s at 0.25x gives 4 s.
        assertEquals(4.0, TestSupport.duration(slow), 0.3)
        assertTrue("audio" in TestSupport.streams(slow))
    }

    /** VideoToAudioActivity told a trim range of 1 s..3 s of a 4 s video, then converting it to [format]. */
    private fun convertTrimmed(format: Int): Intent? {
        val clip = TestSupport.video(File(app.cacheDir, "clip.mp4"), 4)
        val toAudio = start(Intent(app, VideoToAudioActivity::class.java).putExtra("Path", clip.path).putExtra("Duration", 4000),
            VideoToAudioActivity::class.java)
        toAudio.findViewById<EditText>(R.id.video_name).setText("part")
        // 0 selects MP3 and 1 selects WAV, as the two tests that call this show.
        toAudio.findViewById<android.widget.Spinner>(R.id.spinner_format).setSelection(format)
        shadowOf(Looper.getMainLooper()).idle()
        // Sends the range on the local broadcast action the screen listens to; sendBroadcastSync
        // delivers it before convert is pressed.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(toAudio)
            .sendBroadcastSync(Intent("My_Response").putExtra("Start", 1000).putExtra("End", 3000))
        toAudio.findViewById<View>(R.id.convert).performClick()
        // The wait also ends if the screen finishes, so a failed conversion does not hang the
        // test.
        TestSupport.waitFor(60000) { shadowOf(app).peekNextStartedActivity() != null || toAudio.isFinishing }
        // nextStartedActivity is null when nothing was started, which is why the result is
        // nullable.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun trimmedMp3HoldsOnlyTheRange() {
        val shown = convertTrimmed(0)!!
        assertEquals(File(app.filesDir, "AppMedia/Video to Mp3/part.mp3").path, shown.getStringExtra("File_Path"))
        // 3000 − 1000 ms gives a 2 s output.
        assertEquals(2.0, TestSupport.duration(File(shown.getStringExtra("File_Path")!!)), 0.3)
    }

    @Test
    fun trimmedWavIsSaved() {
        val shown = convertTrimmed(1)
        assertEquals(File(app.filesDir, "AppMedia/Video to Mp3/part.wav").path, shown?.getStringExtra("File_Path"))
        assertEquals(listOf("audio"), TestSupport.streams(File(shown!!.getStringExtra("File_Path")!!)))
    }

    @Test
    fun compressSmallOfAWideVideo() {
        // A quarter of 320x180 is 80x45, an odd height.
        val clip = File(app.cacheDir, "wide.mp4")
        // A 2 s 320x180 test pattern at 15 fps in yuv420p; waitFor blocks until ffmpeg has written
        // the file.
        ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x180:rate=15:duration=2",
            "-pix_fmt", "yuv420p", clip.path).start().waitFor()
        deviceKnows(clip)
        val compress = start(Intent(app, VideoCompressActivity::class.java).putExtra("Path", clip.path), VideoCompressActivity::class.java)
        compress.findViewById<View>(R.id.small_btn).performClick()
        compress.findViewById<View>(R.id.compress_btn).performClick()
        assertEquals("Video Compress", result().getStringExtra("selectedTab"))
        val small = File(app.filesDir, "AppMedia/Video Compress").listFiles()!!.single()
        assertEquals(2.0, TestSupport.duration(small), 0.3)
    }

    @Test
    fun compressOfAVideoDeletedMeanwhile() {
        val clip = TestSupport.video(File(app.cacheDir, "clip.mp4"), 1)
        val compress = start(Intent(app, VideoCompressActivity::class.java).putExtra("Path", clip.path), VideoCompressActivity::class.java)
        // The device's retriever refuses a path whose file is gone.
        clip.delete()
        // The retriever throws for this path, the way a device's retriever does for a missing
        // file.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(clip.path), IllegalArgumentException())
        compress.findViewById<View>(R.id.compress_btn).performClick()
        assertEquals("Input file does not exist!", ShadowToast.getTextOfLatestToast())
        // No progress dialog may be left showing after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun listReleasesThePlayerThatReadTheDuration() {
        val players = ArrayList<ShadowMediaPlayer>()
        // Collects the shadow of every player created while the list reads durations.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        pick("isSpeed" to false, "isCompress" to false)
        assertTrue(players.isNotEmpty())
        // Each of those players must reach END, that is, be released.
        players.forEach { assertEquals(ShadowMediaPlayer.State.END, it.state) }
    }

    @Test
    fun galleryPickOnAClosedListOpensNothing() {
        galleryWithClip()
        // An app-open ad is loaded, so the list waits for it to show before it goes on.
        GlobalClass.openApp = OpenApp(app as GlobalClass)
        // An ad that shows nothing and never calls back, so the list keeps waiting for it.
        GlobalClass.openApp!!.appOpenAd = object : AppOpenAd() {
            override fun getFullScreenContentCallback(): FullScreenContentCallback? = null
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {}
            override fun show(activity: Activity) {}
        }
        try {
            val open = Intent(app, VideoListActivity::class.java).putExtra("isSpeed", true)
            val controller = Robolectric.buildActivity(VideoListActivity::class.java, open).setup()
            val list = controller.get()
            list.findViewById<View>(R.id.browseByGallery).performClick()
            val chooser = shadowOf(app).nextStartedActivity
            shadowOf(list).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/video/media/0")))
            // filePath is set once the pick result has been handled, and only then is the list
            // closed.
            TestSupport.waitFor { list.filePath.isNotEmpty() }
            // The user leaves the list, and the ad goes away unseen.
            controller.pause().stop().destroy()
            // Clearing the ad lets anything that waits for it go ahead.
            GlobalClass.openApp!!.appOpenAd = null
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // Two seconds later the closed list must not have started the next screen.
            assertNull(shadowOf(app).peekNextStartedActivity())
        } finally {
            // openApp is a static field, so it is reset even when the test fails, to keep later
            // tests from seeing this ad.
            GlobalClass.openApp = null
        }
    }
}
