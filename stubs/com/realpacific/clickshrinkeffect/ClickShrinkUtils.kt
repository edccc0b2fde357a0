// Stand-in for the click-shrink-effect library's ClickShrinkUtils (com.realpacific.clickshrinkeffect,
// not served by any registry here): the view shrinks a little while it is pressed and grows back
// when let go; clicks go on as before.
package com.realpacific.clickshrinkeffect

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

object ClickShrinkUtils {
    private const val SHRUNK_SCALE = 0.93f
    private const val DURATION_MS = 100L

    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    fun applyClickShrink(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                // Only a clickable view receives the rest of the gesture, so only it shrinks.
                MotionEvent.ACTION_DOWN -> if (v.isClickable)
                    v.animate().scaleX(SHRUNK_SCALE).scaleY(SHRUNK_SCALE).setDuration(DURATION_MS).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_MS).start()
            }
            // Not consumed: the view still gets the touch and its click.
            false
        }
    }
}
