package com.cyrovia.mp3cutter.mp3merger.utils.videoTrimmer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cyrovia.mp3cutter.mp3merger.R

/** A thin line under the timeline: the chosen span, and how far the preview has played in it. */
class ProgressBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var start = 0f
    private var end = 100f
    private var position = 0f
    private val spanPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.shadow_color) }
    private val playedPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.line_color) }

    /** The span and the play position, each a percent of the video. */
    fun update(start: Float, end: Float, position: Float) {
        this.start = start
        this.end = end
        this.position = position.coerceIn(start, end)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resources.getDimensionPixelSize(R.dimen.progress_video_line_height)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val w = width / 100f
        canvas.drawRect(start * w, 0f, end * w, height.toFloat(), spanPaint)
        canvas.drawRect(start * w, 0f, position * w, height.toFloat(), playedPaint)
    }
}
