// Stand-in for the click-shrink-effect library's View.applyClickShrink() extension
// (com.realpacific.clickshrinkeffect, not served by any registry here): same as
// ClickShrinkUtils.applyClickShrink.
package com.realpacific.clickshrinkeffect

import android.view.View

fun View.applyClickShrink() = ClickShrinkUtils.applyClickShrink(this)
