// Stand-in for the ruler library's ScrollingValuePicker (co.lorvafen.ruler.widget, not served by any
// registry here): a ruler that scrolls horizontally under a fixed pointer in its middle. Its
// value is the scroll offset in pixels, from 0 to 1500 (150 units of 10 px); once a scroll by
// the user has rested for the given delay, the listener gets the value. scrollTo(Float) places
// the ruler without reporting.
package co.lorvafen.ruler.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView

class ScrollingValuePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val density = resources.displayMetrics.density
    private val ruler = Ruler(context)
    private val pointer = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x2d, 0x9e, 0xa6)
        strokeWidth = 3 * density
    }
    private var listener: ((Float) -> Unit)? = null
    private var delayMs = 0L
    private var placing = false
    private val report = Runnable { listener?.invoke(scrollX.toFloat()) }

    init {
        isHorizontalScrollBarEnabled = false
        addView(ruler)
    }

    fun setOnScrollChangedListener(listener: (Float) -> Unit, delayMs: Long) {
        this.listener = listener
        this.delayMs = delayMs
    }

    fun scrollTo(value: Float) {
        placing = true
        scrollTo(value.toInt(), 0)
        placing = false
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (placing) return
        removeCallbacks(report)
        postDelayed(report, delayMs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Half a width of blank ruler on each side lets both ends reach the middle pointer.
        ruler.minimumWidth = MeasureSpec.getSize(widthMeasureSpec) + RANGE_PX
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val x = scrollX + width / 2f
        canvas.drawLine(x, 0f, x, height.toFloat(), pointer)
    }

    private inner class Ruler(context: Context) : View(context) {
        private val tick = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.GRAY
            strokeWidth = density
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(
                getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                resolveSize((60 * density).toInt(), heightMeasureSpec)
            )
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val start = this@ScrollingValuePicker.width / 2f
            for (unit in 0..RANGE_PX / UNIT_PX) {
                val x = start + unit * UNIT_PX
                val length = if (unit % 10 == 0) height * 0.6f else height * 0.3f
                canvas.drawLine(x, height - length, x, height.toFloat(), tick)
            }
        }
    }

    private companion object {
        const val UNIT_PX = 10
        const val RANGE_PX = 1500
    }
}
