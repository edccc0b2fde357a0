package com.cyrovia.mp3cutter.mp3merger.utils.videoTrimmer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.cyrovia.mp3cutter.mp3merger.R
import kotlin.math.abs

/**
 * The two ends of the cut over the timeline. Each end is a percent (0 to 100) of the bar's width;
 * a touch moves the nearer end, never past the other one, and reports its new value.
 */
class RangeSeekBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Called with the index of the moved end (0 start, 1 end) and its percent. */
    var onRangeChanged: ((index: Int, value: Float) -> Unit)? = null

    private val values = floatArrayOf(0f, 100f)
    private var activeThumb = -1
    private val thumbWidth = 12 * resources.displayMetrics.density
    private val thumbPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.line_color) }
    private val shadowPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.shadow_color) }

    fun setThumbValue(index: Int, value: Float) {
        values[index] = if (index == 0) value.coerceIn(0f, values[1]) else value.coerceIn(values[0], 100f)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resources.getDimensionPixelSize(R.dimen.frames_video_height)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    private fun xOf(index: Int) = values[index] / 100f * width

    override fun onDraw(canvas: Canvas) {
        val start = xOf(0)
        val end = xOf(1)
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, start, h, shadowPaint)
        canvas.drawRect(end, 0f, width.toFloat(), h, shadowPaint)
        // The thumbs lie inside the chosen span, so both stay on screen at the bar's edges.
        canvas.drawRect(start, 0f, start + thumbWidth, h, thumbPaint)
        canvas.drawRect(end - thumbWidth, 0f, end, h, thumbPaint)
        canvas.drawRect(start, 0f, end, thumbWidth / 4, thumbPaint)
        canvas.drawRect(start, h - thumbWidth / 4, end, h, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                activeThumb = if (abs(event.x - xOf(0)) <= abs(event.x - xOf(1))) 0 else 1
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                if (activeThumb < 0) return false
                setThumbValue(activeThumb, event.x / width * 100f)
                onRangeChanged?.invoke(activeThumb, values[activeThumb])
                if (event.action == MotionEvent.ACTION_UP) activeThumb = -1
            }
            MotionEvent.ACTION_CANCEL -> activeThumb = -1
        }
        return true
    }
}
