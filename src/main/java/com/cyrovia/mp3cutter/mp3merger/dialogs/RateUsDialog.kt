/*
 * Rating dialog that changes its emoji and buttons with the star count. Five stars offers the
 * store rating path, and anything lower offers a written feedback form. createRateUsDialog builds
 * the layout, wires all buttons and shows the dialog in one call; onRatingChanged then toggles
 * which controls are visible. The isExit argument decides whether declining also closes the app's
 * activities.
 */
package com.cyrovia.mp3cutter.mp3merger.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.RatingBar
import com.realpacific.clickshrinkeffect.ClickShrinkUtils
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.constants.rateUs
import com.cyrovia.mp3cutter.mp3merger.constants.sendEmail
import com.cyrovia.mp3cutter.mp3merger.databinding.DialogRateUsNewBinding
import com.cyrovia.mp3cutter.mp3merger.utils.SharedPrefUtils

class RateUsDialog(context: Activity) : Dialog(context), RatingBar.OnRatingBarChangeListener {
    private var binding: DialogRateUsNewBinding? = null
    private var isRateUs: Boolean = true
    /**
     * Kept as Activity so the rateUs and sendEmail extensions and finishAffinity can be called on
     * it.
     */
    var activity: Activity = context

    /**
     * Use this instead of show(): onCreate isn't overridden, so binding is only created here.
     */
    fun createRateUsDialog(isExit: Boolean) {

        binding = DialogRateUsNewBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding!!.root)
        setCancelable(true)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding?.let { binding ->

            binding.ratingBarRateDialog.onRatingBarChangeListener = this

            ClickShrinkUtils.applyClickShrink(binding.sendFeedback)
            // Visible only after a 5-star rating; it records the app as rated after opening the
            // rating flow.
            binding.sendFeedback.setOnClickListener {
                dismiss()
                activity.rateUs()
                SharedPrefUtils.setAppisRated()
            }

            ClickShrinkUtils.applyClickShrink(binding.submitRating)
            // Sends the typed text without dismissing, so the dialog stays open after the email
            // intent returns.
            binding.submitRating.setOnClickListener {
                activity.sendEmail(binding.etThoughts.text.toString())
            }

            ClickShrinkUtils.applyClickShrink(binding.cancelRating)
            binding.cancelRating.setOnClickListener {

                // When opened from an exit path, cancelling also finishes every activity in the
                // task.
                if (isExit) {
                    dismiss()
                    activity.finishAffinity()
                } else {
                    dismiss()
                }
            }
            binding.laterRating.setOnClickListener {
                if (isExit) {
                    dismiss()
                    activity.finishAffinity()
                } else {
                    dismiss()
                }
            }

        }

        show()
    }

    /**
     * Worked example: rating 3.5 becomes 3, so it shows r3 and the feedback form; 5.0 shows r5 and
     * the store buttons.
     */
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        binding?.let { binding ->
            // Half-star ratings are truncated to whole stars
            when (rating.toInt()) {
                // A zero rating shares the lowest emoji with one star.
                0, 1 -> {
                    binding.imgeEmoji.setImageResource(R.drawable.r1)
                }

                2 -> {
                    binding.imgeEmoji.setImageResource(R.drawable.r2)
                }

                3 -> {
                    binding.imgeEmoji.setImageResource(R.drawable.r3)
                }

                4 -> {
                    binding.imgeEmoji.setImageResource(R.drawable.r4)
                }

                5 -> {
                    binding.imgeEmoji.setImageResource(R.drawable.r5)
                }

                else -> {

                    binding.imgeEmoji.setImageResource(R.drawable.r5)
                }
            }
            // The threshold is whole stars, so 4.5 truncates to 4 and still gets the feedback
            // form.
            if (rating.toInt() <= 4) {
                isRateUs = false
                binding.etThoughts.visibility = View.VISIBLE
                binding.submitRating.visibility = View.VISIBLE
                binding.cancelRating.visibility = View.VISIBLE
                binding.sendFeedback.visibility = View.GONE
                binding.laterRating.visibility = View.GONE
            } else {
                isRateUs = true
                binding.etThoughts.visibility = View.GONE
                binding.submitRating.visibility = View.GONE
                binding.cancelRating.visibility = View.GONE
                binding.sendFeedback.visibility = View.VISIBLE
                binding.laterRating.visibility = View.VISIBLE
            }
        }

    }


}
