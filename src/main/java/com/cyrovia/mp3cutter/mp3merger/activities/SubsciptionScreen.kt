/*
 * Shows the weekly subscription offer and starts its purchase. The price comes from the premium
 * view model's SKU list, and the subscribe button asks that same view model to buy the SKU. If
 * that SKU reports it cannot be purchased, the screen records premium status in shared preferences
 * and in ShowAdAfterPremium, then opens MainActivity. Back and the close button leave the same
 * way: a splash launch goes on to MainActivity, a launch flagged isFromOutSideApp shows an
 * interstitial first, and any other launch just finishes.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.new_.ShowAdAfterPremium
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayMainInterstitialAdAfterPremium
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivitySubsciptionScreenBinding
import com.cyrovia.mp3cutter.mp3merger.subscription.SharedPreferenceData
import com.cyrovia.mp3cutter.mp3merger.subscription.ViewModelPremium
import com.cyrovia.mp3cutter.mp3merger.utils.SharedPrefUtils
import com.cyrovia.mp3cutter.mp3merger.utils.hideSystemUI
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubsciptionScreen : BaseActivity() {

    /**
     * Koin provides this view model, resolved lazily on first use and tied to this activity.
     */
    private val premiumViewModel by viewModel<ViewModelPremium>()

    private lateinit var binding: ActivitySubsciptionScreenBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubsciptionScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.hideSystemUI()
        // Without LinkMovementMethod, links inside the bottom text would show but not respond to
        // taps.
        binding.bottomText.movementMethod = LinkMovementMethod.getInstance()
        setupObserver()
        clickListeners()


    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The flag is cleared before leaving, so later screens do not repeat the splash route into
        // MainActivity.
        if (SharedPrefUtils.isFromSplash) {
            SharedPrefUtils.isFromSplash = false
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            if (intent.getBooleanExtra("isFromOutSideApp", false)) {
                // finish is passed as the callback, so the screen closes only once the ad flow
                // calls it back.
                displayMainInterstitialAdAfterPremium({
                    finish()
                }, true)
            } else {
                finish()
            }
        }

    }

    private fun clickListeners() {

        binding.conSubcribeBTn.setOnClickListener {
            // getBySkuId can return null, for example before SKU details load, and then a tap does
            // nothing.
            premiumViewModel.getBySkuId("sku_weekly_sub_mp3converter")?.let { it1 ->
                premiumViewModel.makePurchase(
                    this,
                    it1
                )
            }
        }

        // Uses the same exit rules as onBackPressed.
        binding.cross.setOnClickListener {
            if (SharedPrefUtils.isFromSplash) {
                SharedPrefUtils.isFromSplash = false
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                if (intent.getBooleanExtra("isFromOutSideApp", false)) {
                    displayMainInterstitialAdAfterPremium({
                        finish()
                    }, true)
                } else {
                    finish()
                }
            }
        }
    }

    private fun setupObserver() {
        // The observer is bound to this activity's lifecycle, and each emission scans the whole
        // list for the weekly SKU.
        premiumViewModel.subSkuDetailsModelListLiveData.observe(this) {
            it.forEach { subSkuDetailsModel ->
                if (subSkuDetailsModel.sku == "sku_weekly_sub_mp3converter") {

                    Log.d("GHTRE", "setObserver: weeklyPrice: " + subSkuDetailsModel.price)
                    Log.d("price***", "setObserver: augmentedSkuDetails: " + subSkuDetailsModel)

                    Log.d("", "weekly: " + subSkuDetailsModel.freeTrialPeriod)

                    // For a price of "$1.99" the label reads "$1.99/ " followed by the
                    // week_after_FREE_trial string.
                    binding.tvPrice.text =
                        subSkuDetailsModel.price + "/ " + getString(R.string.week_after_FREE_trial)

                    // When canPurchase is false, the user is marked premium and the paywall is
                    // skipped.
                    if (subSkuDetailsModel.canPurchase.not()) {

                        Dispatchers.IO
                        // set key in shared prefs
                        SharedPreferenceData.putBoolean(
                            this@SubsciptionScreen,
                            true
                        )
                        // Updates the in-memory status as well as the stored flag, so ad code in
                        // this process also sees the purchase.
                        ShowAdAfterPremium.getInstance().setPurchaseStatus(true)

                        runOnUiThread {
                            startActivity(
                                Intent(
                                    this@SubsciptionScreen, MainActivity::class.java
                                )
                            )
                            finish()
                        }
                    }
                }
            }
        }
    }
}
