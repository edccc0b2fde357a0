/*
 * Shows a full-screen bottom-sheet rating dialog whose buttons change with the chosen star count,
 * and which may show a native ad. onCreate inflates the layout, starts a shimmer placeholder, asks
 * loadAds for an ad and wires the buttons. onRatingChanged then switches between a feedback form
 * for low ratings and a rate-the-app path for high ones. isExit decides whether closing the sheet
 * also finishes the activity. The ad kept in currentNativeAd is destroyed in onStop.
 */
package com.cyrovia.mp3cutter.mp3merger.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RatingBar

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.realpacific.clickshrinkeffect.applyClickShrink
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.NativeAds
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.constants.rateUs
import com.cyrovia.mp3cutter.mp3merger.constants.sendEmail
import com.cyrovia.mp3cutter.mp3merger.databinding.DialogRateUsNewBinding
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.utils.SharedPrefUtils

class RateUsSheet(val activity: Activity, val isExit: Boolean) : BottomSheetDialog(activity),
    RatingBar.OnRatingBarChangeListener {
    private lateinit var binding: DialogRateUsNewBinding
    private var currentNativeAd: NativeAd? = null
    private var shimmerFrameLayout: ShimmerFrameLayout? = null
    private var isRateUs = true

    @SuppressLint("InflateParams", "InvalidAnalyticsName")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRateUsNewBinding.inflate(layoutInflater)

        // Window features must be requested before setContentView, so this call stays ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        // Applied after the content is set so the transparent sheet window fills the screen.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        shimmerFrameLayout = binding.nativeExit.shimmerContainerSmall
        // The shimmer stands in for the ad until it loads, or until loadAds hides it when no ad
        // will be shown.
        shimmerFrameLayout!!.visibility = View.VISIBLE
        shimmerFrameLayout!!.startShimmer()
        loadAds()

        binding.ratingBarRateDialog.onRatingBarChangeListener = this

        binding.sendFeedback.applyClickShrink()
        binding.sendFeedback.setOnClickListener {
            dismiss()
            rateUs(context)
            // Reachable only after a rating of five or more; opens the rating flow and records the
            // app as rated through SharedPrefUtils.
            SharedPrefUtils.setAppisRated()
        }

        binding.submitRating.applyClickShrink()
        binding.submitRating.setOnClickListener {
            // Feedback path: sends the typed text through sendEmail and leaves the sheet open.
            sendEmail(activity, binding.etThoughts.text.toString())
        }

        binding.cancelRating.applyClickShrink()
        binding.cancelRating.setOnClickListener {
            // When opened on exit, closing finishes this activity and those below it in the task
            // with the same affinity; otherwise only the sheet closes.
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

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // Ratings are truncated, so 4.5 becomes 4 and shows r4; 0 and 1 share r1, and anything
        // from 5 up falls to r5.
        when (rating.toInt()) {
            0 -> {
                binding.imgeEmoji.setImageResource(R.drawable.r1)
            }

            1 -> {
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

            else -> {
                binding.imgeEmoji.setImageResource(R.drawable.r5)
            }

        }
        // Same truncation: 4.5 still counts as four and gets the feedback form, while only 5 or
        // more shows the rate and later buttons.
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


    private fun loadAds() {
        val isNetworkAvailable: Boolean = isNetworkConnected(context)
        // The whole ad area is hidden when offline or when the remote exitNative flag is anything
        // but 1.
        if (!isNetworkAvailable || RemoteConfigClient.remoteAdSettings.exitNative.value != 1) {
            shimmerFrameLayout?.visibility = View.GONE
            binding.nativeExit.nativeAdFrame.visibility = View.GONE
            binding.adsCv.visibility = View.GONE
            return
        }

        // The callback stores the loaded ad so onStop can destroy it.
        NativeAds.loadNativeAdMedium(shimmerFrameLayout, activity,
            { currentNativeAd = it },
            binding.nativeExit.nativeAdFrame,
            R.string.admob_native_ad_id_video_to_audio,
        )

    }

    override fun onStop() {
        super.onStop()
        // The sheet ends on dismissal, so the loaded ad is released with it.
        currentNativeAd?.destroy()
        // Cleared so a later onStop does not destroy the same ad twice.
        currentNativeAd = null
    }
}
