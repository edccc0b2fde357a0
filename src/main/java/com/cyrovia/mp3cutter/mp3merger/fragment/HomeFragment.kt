/*
 * Builds the home screen's grid of tool buttons and sends each tap to an editing screen, passing
 * every launch as a callback to an interstitial-ad helper. onViewCreated relies on the binding
 * made in onCreateView to add the shrink effect, decide on the native ad and wire the listeners.
 * The cyroVia, audioCut and videoCut buttons use the high-tier helper, the other audio tools the
 * low audio helper and the other video tools the low video one. A few activities serve many tools,
 * told apart by intent extras and shared top-level flags.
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
import com.cyrovia.mp3cutter.mp3merger.activities.AudioMergerActivity
import com.cyrovia.mp3cutter.mp3merger.activities.AudioTrimActivity
import com.cyrovia.mp3cutter.mp3merger.activities.MultiVideoSelectorActivity
import com.cyrovia.mp3cutter.mp3merger.activities.VideoListActivity
import com.cyrovia.mp3cutter.mp3merger.activities.audioToVideoOpen
import com.cyrovia.mp3cutter.mp3merger.activities.trimmerOpen
import com.cyrovia.mp3cutter.mp3merger.ads.new_.InterstitialMain
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayHighInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayLowAudioInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayLowVideoInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.constants.disableMulticlick
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.FragmentHomeBinding
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient

/**
 * Top-level, so it is shared beyond this fragment; this file only ever sets it to true, when the
 * native ad is requested.
 */
var isNativeMainLoaded = false

class HomeFragment : Fragment() {
    /**
     * Assigned in onCreateView and read from onViewCreated on; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyClickShrink(binding.cyroVia)
        applyClickShrink(binding.audioCut)
        applyClickShrink(binding.videoCut)
        applyClickShrink(binding.videoMerger)
        applyClickShrink(binding.videoConverter)
        applyClickShrink(binding.videoSpeed)
        applyClickShrink(binding.audioMerger)
        applyClickShrink(binding.audioConverter)
        applyClickShrink(binding.audioSpeed)
        applyClickShrink(binding.videoCompress)

        // All three must hold: the remote homeNative value is 1, a network is connected, and
        // isPurchased is false. For example, homeNative 0 hides the ad container even when online
        // and not purchased.
        if (RemoteConfigClient.getRemoteAdSettings().homeNative.value == 1 && isNetworkConnected(
                requireContext()
            ) && !isPurchased(requireContext())
        ) {
            isNativeMainLoaded = true
            showNative()
        } else {
            binding.adLayoutNative.root.visibility = View.GONE
        }
        // This button opens no converter screen directly: videoConverter sets audioToVideoOpen and
        // opens VideoListActivity with isSpeed and isCompress both false.
        binding.cyroVia.setOnClickListener {
            displayHighInterstitialAd(requireActivity()) {
                videoConverter()
            }
        }
        binding.audioCut.setOnClickListener {
            displayHighInterstitialAd(requireActivity()) { audioCutter(binding.audioCut) }
        }
        binding.videoCut.setOnClickListener {
            // Set before the ad helper is called; videoConverter sets the same two flags the other
            // way round for the same screen.
            trimmerOpen = true
            audioToVideoOpen = false
            displayHighInterstitialAd(requireActivity()) {
                startActivity(
                    Intent(
                        requireActivity(),
                        VideoListActivity::class.java
                    ).putExtra("isSpeed", false)
                )
            }
        }
        binding.audioMerger.setOnClickListener {
            // Receives the fragment's root view from onViewCreated, not the tapped button, here
            // and in the listeners below.
            disableMulticlick(view)
            displayLowAudioInterstitialAd(requireActivity()) {
                startActivity(
                    Intent(requireActivity(), AudioMergerActivity::class.java)
                )
            }
        }

        // AudioTrimActivity serves several tools picked by the "type" extra: "converter" here,
        // "speed" and "trim" elsewhere in this file, "voice_changer" from MoreFragment.
        binding.audioConverter.setOnClickListener {
            disableMulticlick(view)
            displayLowAudioInterstitialAd(requireActivity()) {
                startActivity(
                    Intent(
                        requireActivity(),
                        AudioTrimActivity::class.java
                    ).putExtra("type", "converter")
                )
            }
        }
        binding.audioSpeed.setOnClickListener {
            disableMulticlick(view)
            displayLowAudioInterstitialAd(requireActivity()) {
                startActivity(
                    Intent(
                        requireActivity(),
                        AudioTrimActivity::class.java
                    ).putExtra("type", "speed")
                )
            }
        }

        // VideoListActivity's mode comes from two booleans: speed is isSpeed true with isCompress
        // false, compress is the reverse, and both false is the videoConverter path.
        binding.videoSpeed.setOnClickListener {
            disableMulticlick(view)
            displayLowVideoInterstitialAd(requireActivity()) {
                startActivity(
                    Intent(
                        requireActivity(),
                        VideoListActivity::class.java
                    ).putExtra("isSpeed", true).putExtra("isCompress", false)
                )
            }
        }
        binding.videoConverter.setOnClickListener {
            disableMulticlick(view)
            displayLowVideoInterstitialAd(requireActivity()) {
                startActivity(
                    Intent(
                        requireActivity(),
                        MultiVideoSelectorActivity::class.java
                    ).putExtra("isMerger", false)
                )
            }
        }
        // Same selector screen as the converter button; only isMerger differs.
        binding.videoMerger.setOnClickListener {
            disableMulticlick(view)
            displayLowVideoInterstitialAd(requireActivity()) {
                startActivity(
                    Intent(
                        requireActivity(),
                        MultiVideoSelectorActivity::class.java
                    ).putExtra("isMerger", true)
                )
            }
        }
        binding.videoCompress.setOnClickListener {
            disableMulticlick(view)
            displayLowVideoInterstitialAd(requireActivity()) {
                startActivity(
                    Intent(
                        requireActivity(),
                        VideoListActivity::class.java
                    ).putExtra("isSpeed", false).putExtra("isCompress", true)
                )
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the screens launched above.
        InterstitialMain.getInstance().showAdAfterOnResume(requireActivity())
    }

    /**
     * Sets the flags before startActivity, so they are in place when VideoListActivity is
     * launched.
     */
    fun videoConverter() {
        trimmerOpen = false
        audioToVideoOpen = true
        view?.let { disableMulticlick(it) }
        startActivity(
            Intent(
                requireActivity(),
                VideoListActivity::class.java
            ).putExtra("isSpeed", false).putExtra("isCompress", false)
        )
    }

    /**
     * Accepts a null view; the multiclick helper is only called when a view is given, and trim
     * mode opens either way.
     */
    fun audioCutter(view: View?) {
        if (view != null) {
            disableMulticlick(view)
        }
        startActivity(
            Intent(
                requireActivity(),
                AudioTrimActivity::class.java
            ).putExtra("type", "trim")
        )
    }

    /**
     * Shows the container first so the shimmer placeholder fills it while NativeAdsManager loads
     * the home ad unit into native_small; the trailing callback is empty, so this fragment adds no
     * handling of its own.
     */
    private fun showNative() {
        binding.adLayoutNative.root.visibility = View.VISIBLE
        NativeAdsManager.loadAndShowNativeAd(
            requireActivity(),
            binding.adLayoutNative.shimmerContainerSmall,
            resources.getString(R.string.admob_native_ad_id_home),
            R.layout.native_small,
            binding.adLayoutNative.nativeAdFrame
        ) {
        }
    }
}
