/*
 * Builds a dialog over the given activity that shows the inflated loading layout on a white
 * background. It cannot be closed by back presses or outside taps.
 */
package com.cyrovia.mp3cutter.mp3merger.ads.new_

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.cyrovia.mp3cutter.mp3merger.databinding.LayoutAppOpenLoadingBinding

/** The full-screen "loading ad" dialog shown just before a full-screen ad. */
class AppOpenLoading(activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutAppOpenLoadingBinding.inflate(layoutInflater).root)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Setting the window to MATCH_PARENT in both directions replaces the default dialog size,
        // so the layout fills the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
