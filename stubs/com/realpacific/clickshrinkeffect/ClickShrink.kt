// Stand-in for the click-shrink-effect library's top-level applyClickShrink(View)
// (com.realpacific.clickshrinkeffect, not served by any registry here): same as
// ClickShrinkUtils.applyClickShrink.
package com.realpacific.clickshrinkeffect

import android.view.View

fun applyClickShrink(view: View) = ClickShrinkUtils.applyClickShrink(view)
