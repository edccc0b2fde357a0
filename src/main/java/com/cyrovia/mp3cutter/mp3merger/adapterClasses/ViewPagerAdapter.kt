package com.cyrovia.mp3cutter.mp3merger.adapterClasses

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cyrovia.mp3cutter.mp3merger.NativeAdFragment
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The on-boarding pages, in the order given.
 */
class ViewPagerAdapter(
    private val fragmentList: List<Fragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val context: Context
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment = fragmentList[position]

    /**
     * Hands a loaded native ad to the ad page, if the list has one.
     */
    fun updateNativeAd(nativeAd: NativeAd) {
        fragmentList.filterIsInstance<NativeAdFragment>().forEach { it.showNativeAd(nativeAd) }
    }
}
