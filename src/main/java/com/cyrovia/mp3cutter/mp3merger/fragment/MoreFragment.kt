/*
 * Shows two shortcuts, one opening the voice recorder and one opening AudioTrimActivity in
 * voice_changer mode, plus a banner ad gated by a remote setting. onViewCreated uses the binding
 * made in onCreateView for the shrink effect, the click listeners and the banner decision, and
 * showBanner is reached only from that decision.
 */
package com.cyrovia.mp3cutter.mp3merger.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.realpacific.clickshrinkeffect.applyClickShrink
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.activities.AudioTrimActivity
import com.cyrovia.mp3cutter.mp3merger.activities.VoiceRecorderActivity
import com.cyrovia.mp3cutter.mp3merger.ads.new_.BannerAds
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.FragmentMoreBinding
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient

class MoreFragment : Fragment() {

    /**
     * Set in onCreateView; onViewCreated and showBanner need it assigned first.
     */
    private lateinit var binding: FragmentMoreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentMoreBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyClickShrink(binding.recordAndChangeView)
        applyClickShrink(binding.localFilesView)

        // Unlike the home screen, these taps start activities at once, with no interstitial helper
        // or multiclick guard.
        binding.recordAndChangeView.setOnClickListener {
            startActivity(Intent(requireActivity(), VoiceRecorderActivity::class.java))
        }
        binding.localFilesView.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(), AudioTrimActivity::class.java
                ).putExtra("type", "voice_changer")
            )
        }
        // The banner shows only when the remote banner value is 1, a network is connected and
        // isPurchased is false; every other case, such as value 1 but offline, hides the ad
        // layout.
        if (RemoteConfigClient.getRemoteAdSettings().banner.value == 1) {
            if (isNetworkConnected(requireContext()) && !isPurchased(requireContext())) {
                showBanner()
            } else {
                binding.adLayout.root.visibility = View.GONE
            }
        } else {
            binding.adLayout.root.visibility = View.GONE
        }
    }

    /**
     * Shows the layout before loading so the shimmer frame can cover the slot; the same BannerAds
     * instance supplies the ad size and loads the banner id from resources.
     */
    private fun showBanner() {
        binding.adLayout.root.visibility = View.VISIBLE
        val ads = BannerAds(requireContext())
        ads.loadBanner(
            resources.getString(R.string.banner_id),
            binding.adLayout.bannerAdView,
            ads.getAdSize(requireContext()),
            binding.adLayout.shimmerFrameLayout
        )
    }
}
