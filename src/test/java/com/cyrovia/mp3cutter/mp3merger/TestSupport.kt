package com.cyrovia.mp3cutter.mp3merger

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

/** Test media made at run time with the system's ffmpeg, and waits that keep the main looper turning. */
object TestSupport {
    private fun run(vararg args: String): String {
        val p = ProcessBuilder(*args).redirectErrorStream(true).start()
        val out = p.inputStream.bufferedReader().readText()
        check(p.waitFor(60, TimeUnit.SECONDS) && p.exitValue() == 0) { out }
        return out
    }

    /** A sine tone of [seconds] written to [file]; the codec follows the extension. */
    fun tone(file: File, seconds: Int, frequency: Int = 440): File {
        file.parentFile?.mkdirs()
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=$frequency:duration=$seconds", file.path)
        return file
    }

    /** A small test-pattern video of [seconds], with a tone as its sound when [withAudio]. */
    fun video(file: File, seconds: Int, withAudio: Boolean = true): File {
        file.parentFile?.mkdirs()
        val audio = if (withAudio) arrayOf("-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds") else emptyArray()
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=15:duration=$seconds", *audio,
            "-pix_fmt", "yuv420p", "-shortest", file.path)
        return file
    }

    /** The duration in seconds that ffprobe reads from [file]. */
    fun duration(file: File): Double =
        run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path).trim().toDouble()

    /** The stream types ("audio", "video") that ffprobe finds in [file]. */
    fun streams(file: File): List<String> =
        run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", file.path).lines().filter { it.isNotBlank() }

    /** Runs the main looper until [done] holds, or fails after [timeoutMs]. */
    fun waitFor(timeoutMs: Long = 30000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
