/*
 * Runs the first-launch walkthrough: a ViewPager2 swipes through on-boarding fragments while a
 * NavHostFragment is navigated to the matching destination on each page change. The page list is
 * built once in onCreate, with a full-screen NativeAdFragment put in third place only when the
 * network is up and the remote config flag equals 1. That same condition starts a native ad load,
 * whose result is pushed into the adapter. The Next button advances one page; on the last page it
 * clears the first-time flags and opens MainActivity.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.cyrovia.mp3cutter.mp3merger.NativeAdFragment
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.adapterClasses.ViewPagerAdapter
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdLoader
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityOnBoardingBinding
import com.cyrovia.mp3cutter.mp3merger.onBoarding1
import com.cyrovia.mp3cutter.mp3merger.onBoarding2
import com.cyrovia.mp3cutter.mp3merger.onBoarding3
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.utils.Constants
import com.cyrovia.mp3cutter.mp3merger.utils.SharedPrefUtils

class OnBoarding : BaseActivity() {

    var viewPager: ViewPager2? = null
    private var adapter: ViewPagerAdapter? = null
    var binding: ActivityOnBoardingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding!!.root)




        // The ad starts loading before the adapter exists, so the success callback in
        // loadFullNativeAd expects onCreate to have assigned the adapter by the time it runs.
        if (RemoteConfigClient.remoteAdSettings.native_fullScreen_onboarding.value == 1 && isNetworkConnected(
                this
            )
        ) {
            loadFullNativeAd()
        }






        binding!!.nextBtn.setOnClickListener {
            onMoveNext()
        }

        hideSystemUI(this)

        viewPager = binding?.viewPager

        // Page count depends on the ad condition, giving 4 pages with the ad and 3 without.
        val fragmentList = buildFragmentList()



        adapter = ViewPagerAdapter(
            fragmentList,
            supportFragmentManager,
            lifecycle,
            this
        )
        viewPager?.adapter = adapter

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment

        val navController: NavController = navHostFragment.navController



        // Page indices map to destinations differently depending on whether the ad page was
        // inserted, so each position is resolved here rather than by a fixed table.
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                // Without the native ad page, position 2 is the last on-boarding page
                if (position == 2 && fragmentList.none { it is NativeAdFragment }) {

                    binding?.dots?.setImageDrawable(getDrawable(R.drawable.three_dot))
                    return
                }



                // With the ad page, the positions run 0, 1, 2 (ad) and 3 (last), so the last page
                // gets the three-dot indicator.
                when (position) {
                    0 -> {
                        navController.navigate(R.id.onBoarding1)
                        if (isNetworkConnected(this@OnBoarding) && RemoteConfigClient.remoteAdSettings.native_onboarding_screen.value == 1) {

                        }
                        binding!!.dots.setImageDrawable(getDrawable(R.drawable.one_dot))
                        binding?.nextBtn?.visibility = View.VISIBLE
                        binding?.dots?.visibility = View.VISIBLE
                    }

                    1 -> {
                        navController.navigate(R.id.onBoarding2)
                        if (isNetworkConnected(this@OnBoarding) && RemoteConfigClient.remoteAdSettings.native_onboarding_screen.value == 1) {

                        }
                        binding!!.dots.setImageDrawable(getDrawable(R.drawable.two_dot))
                        binding?.nextBtn?.visibility = View.VISIBLE
                        binding?.dots?.visibility = View.VISIBLE
                    }

                    // The ad page hides both the Next button and the dots, and the other pages
                    // show them again.
                    2 -> {
                        navController.navigate(R.id.nativeAdFragment)
                        binding?.nextBtn?.visibility = View.GONE
                        binding?.dots?.visibility = View.GONE
                    }

                    3 -> {
                        navController.navigate(R.id.onBoarding3)
                        if (isNetworkConnected(this@OnBoarding) && RemoteConfigClient.remoteAdSettings.native_onboarding_screen.value == 1) {

                        }
                        binding?.dots?.setImageDrawable(getDrawable(R.drawable.three_dot))
                        binding?.nextBtn?.visibility = View.VISIBLE
                        binding?.dots?.visibility = View.VISIBLE
                    }

                }
            }
        })


    }


    /**
     * Builds the pager pages in display order and records in Constants.isFullNativeAdVisible
     * whether the ad page was included.
     */
    private fun buildFragmentList(): MutableList<Fragment> {


        val fragmentList = mutableListOf<Fragment>(onBoarding1(), onBoarding2())


        // Repeats the ad check from onCreate, so the list and the ad load are decided separately.
        if (isNetworkConnected(this) && RemoteConfigClient.remoteAdSettings.native_fullScreen_onboarding.value == 1) {
            fragmentList.add(NativeAdFragment())

            Constants.isFullNativeAdVisible = true
        } else {
            Constants.isFullNativeAdVisible = false
        }

        // onBoarding3 is always appended last, after the optional ad page.
        fragmentList.add(onBoarding3())

        return fragmentList
    }


    private fun onMoveNext() {
        val currentItem = viewPager?.currentItem ?: 0
        // Example: with 4 pages, itemCount 4 gives lastItem 3. A null adapter gives 0, so a tap on
        // page 0 counts as finishing.
        val lastItem: Int = adapter?.itemCount?.minus(1) ?: 0

        if (currentItem < lastItem) {
            viewPager?.currentItem = currentItem + 1
        } else {
            // Both flags are cleared so the walkthrough is treated as completed before
            // MainActivity starts.
            SharedPrefUtils.setIsFirstTime(false)
            Constants.firstTimeLanguageLaunch = false
            startActivity(Intent(this, MainActivity::class.java))
        }
    }


    /**
     * Requests the full-screen native ad by its string resource unit ID. A loaded ad is handed to
     * the adapter, and a failed load changes nothing, so the ad page stays as built.
     */
    private fun loadFullNativeAd() {
        NativeAdLoader.loadNativeAd(
            this, resources.getString(R.string.native_full_screen_onboarding), { nativeAd ->
                Log.d("addddd", "loadFullNativeAd: $nativeAd")
                adapter!!.updateNativeAd(nativeAd)

            }, {
                // Failure is ignored
            })
    }
}
