/*
 * Connects to the billing service once, at creation. When setup succeeds, it fetches the
 * subscription products and the user's subscriptions and publishes them together through
 * subSkuDetailsModelListLiveData. A purchase starts with launchBillingFlow, and its result returns
 * through onPurchasesUpdated. That callback repeats the same query, so the list shows the new
 * ownership.
 */
package com.cyrovia.mp3cutter.mp3merger.subscription

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams

/**
 * Talks to the store: the subscription products with their prices, and whether each is already
 * owned. One instance for the app (a Koin single).
 */
class RepositoryPremium(context: Context) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * The only product ids asked for; the store returns details just for these.
     */
    private val subscriptionSkus = listOf("sku_weekly_sub_mp3converter")

    /**
     * Has no value until a query succeeds; a failed query leaves the previous list in place.
     */
    val subSkuDetailsModelListLiveData = MutableLiveData<List<AugmentedSkuDetails>>()

    /**
     * Built on the application context so the long-lived instance holds no screen, with this
     * object receiving purchase updates.
     */
    private val billingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // On any other result no query is made and the list stays unset.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            querySkuDetails()
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    /**
     * Lists the subscriptions with their prices; a product the user owns cannot be bought again.
     */
    private fun querySkuDetails() {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(subscriptionSkus)
            .setType(BillingClient.SkuType.SUBS)
            .build()
        billingClient.querySkuDetailsAsync(params) { result, skuDetailsList ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK || skuDetailsList == null) {
                return@querySkuDetailsAsync
            }
            // Ownership comes from a second query, nested so both answers are at hand when the
            // list is built.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { _, purchases ->
                val owned = purchases
                    .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .flatMap { it.skus }
                // Only PURCHASED subscriptions count as owned, so a pending one can still be
                // bought; postValue may be called from any thread.
                subSkuDetailsModelListLiveData.postValue(skuDetailsList.map {
                    AugmentedSkuDetails(it.sku, it.price, it.freeTrialPeriod, it.sku !in owned, it)
                })
            }
        }
    }

    fun launchBillingFlow(activity: Activity, augmentedSkuDetails: AugmentedSkuDetails) {
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(augmentedSkuDetails.skuDetails)
            .build()
        // The outcome arrives later in onPurchasesUpdated, not here.
        billingClient.launchBillingFlow(activity, params)
    }

    /**
     * A completed purchase refreshes the list, which then reports the product as owned.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            querySkuDetails()
        }
    }
}
