/*
 * Bottom-sheet exit prompt whose single button dismisses it and closes the host activity's task
 * stack. onCreate inflates the binding, strips the title and background, fills the screen, then
 * wires the button.
 */
package com.cyrovia.mp3cutter.mp3merger.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.realpacific.clickshrinkeffect.ClickShrinkUtils
import com.cyrovia.mp3cutter.mp3merger.databinding.ExitDialogBottomSheetBinding

class ExitDialogBottomSheet(val activity: Activity) : BottomSheetDialog(activity) {

    private var binding: ExitDialogBottomSheetBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExitDialogBottomSheetBinding.inflate(layoutInflater)
        // Runs before setContentView because window features must be requested before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding!!.root)

        // Both dimensions are match-parent, so the sheet covers the whole screen rather than a
        // partial sheet height.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        setOnDismissListener(getDismissListener())

        setOnClickListeners()
    }


    private fun setOnClickListeners() {
        binding?.button?.let { ClickShrinkUtils.applyClickShrink(it) }
        binding?.button?.setOnClickListener {
            dismiss()
            // finishAffinity finishes this activity and every activity below it in the same task,
            // effectively exiting the app.
            activity.finishAffinity()
        }
    }


    private fun getDismissListener(): DialogInterface.OnDismissListener {
        // Empty listener, so dismissing the sheet by swipe or back does nothing beyond closing it.
        return DialogInterface.OnDismissListener {
        }
    }
}
