/*
 * Fills the timeline strip with square thumbnails of the video. setVideo or a change of width
 * calls loadFrames, which reads the frames on a new thread with MediaMetadataRetriever and then
 * posts the finished list back to the UI thread; onDraw lays them out from left to right. If the
 * view has no width or height yet, the load is skipped, and the next onSizeChanged starts it.
 * frames is only swapped inside the posted block, so onDraw always reads a finished list.
 */
package com.cyrovia.mp3cutter.mp3merger.utils.videoTrimmer.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.cyrovia.mp3cutter.mp3merger.R

/** The frames of the video side by side across the view's width, read off the UI thread. */
class TimeLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var videoUri: Uri? = null
    private var frames: List<Bitmap> = emptyList()

    fun setVideo(uri: Uri) {
        videoUri = uri
        loadFrames()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resources.getDimensionPixelSize(R.dimen.frames_video_height)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the width changes how many frames fit, so a change of height alone keeps the frames
        // already loaded.
        if (w != oldw) loadFrames()
    }

    private fun loadFrames() {
        val uri = videoUri ?: return
        val viewWidth = width
        val frameSize = height
        if (viewWidth == 0 || frameSize == 0) return
        Thread {
            val retriever = MediaMetadataRetriever()
            val list = mutableListOf<Bitmap>()
            try {
                retriever.setDataSource(context, uri)
                val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                if (durationMs != null) {
                    // This is the ceiling of width over frame side, so the strip is fully covered:
                    // a view 1080 px wide with 100 px frames gives (1080 + 99) / 100 = 11 frames,
                    // and the last one runs past the right edge.
                    val count = (viewWidth + frameSize - 1) / frameSize
                    for (i in 0 until count) {
                        // The time is given in microseconds. For a 2000 ms video with 11 frames,
                        // frame 1 is taken at 2000 * 1000 * 1 / 11 = 181818 µs.
                        val frame = retriever.getFrameAtTime(durationMs * 1000 * i / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                        if (frame != null) list.add(Bitmap.createScaledBitmap(frame, frameSize, frameSize, false))
                    }
                }
            } catch (e: RuntimeException) {
                // A source the retriever cannot read leaves the timeline empty.
            } finally {
                retriever.release()
            }
            post {
                frames = list
                invalidate()
            }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        frames.forEachIndexed { i, frame -> canvas.drawBitmap(frame, (i * height).toFloat(), 0f, null) }
    }
}
