/*
 * Centered confirmation dialog that reports a confirm tap to its caller through OnConvert; the
 * close button only dismisses it.
 */
package com.cyrovia.mp3cutter.mp3merger.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.cyrovia.mp3cutter.mp3merger.databinding.DialogConvertMp3Binding

/**
 * The caller must call show() for onCreate to run and build the layout.
 */
class Convert2Mp3Dialog(context: Activity, private val onConvert: OnConvert) : Dialog(context) {

    interface OnConvert {
        fun onConvertClick()
    }

    private var binding: DialogConvertMp3Binding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogConvertMp3Binding.inflate(layoutInflater)

        setContentView(binding!!.root)

        // Match-parent width over a transparent window lets the layout's own rounded background
        // show edge to edge.
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding?.let { binding ->
            binding.close?.setOnClickListener {
                dismiss()
            }
            binding.convertMp?.setOnClickListener {
                // Dismisses before the callback, so a caller that opens another screen doesn't
                // leave this dialog on top.
                dismiss()
                onConvert.onConvertClick()
            }
        }
    }
}
